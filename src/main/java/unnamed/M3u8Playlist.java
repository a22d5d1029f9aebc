package unnamed;

/**
 * A parsed m3u8 playlist. DownloadVideoWorker's parse callback hands it on with its task, and
 * DownloadVideoTask keeps it (mM3U8). The download job adds the members its m3u8 download reads.
 */
public class M3u8Playlist {
}
