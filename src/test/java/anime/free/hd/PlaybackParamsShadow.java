/*
 * Replaces MediaPlayer's playback-parameter getter and setter with a field kept on the shadow, so
 * a speed set on a player reads back on later calls; PlayerTest registers it as a shadow.
 */
package anime.free.hd;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Robolectric's media player has no playback parameters (the native call answers null), so the player's speed
 * setting, which every detail page makes as playing starts, turns into a playback error; a device answers them.
 */
@Implements(MediaPlayer.class)
public class PlaybackParamsShadow extends ShadowMediaPlayer {
    /**
     * Starts as a default PlaybackParams, so a read before any set never answers null.
     */
    private PlaybackParams params = new PlaybackParams();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        this.params = params;
    }
}
