// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: not its code. Only the data-source interface the app implements.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/** Random-access bytes for the player. */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
