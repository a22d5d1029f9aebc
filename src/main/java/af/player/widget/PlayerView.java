/*
 * Opens three fields that VideoView keeps for its subclasses (the player factory, the controller
 * and the last address) through public getters, and renames two timing getters for the play page.
 * It holds no state of its own. Every getter reads the superclass at call time, so the answers
 * follow later setPlayerFactory, setVideoController and setUrl calls without any refresh.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video view of the detail and play screens: the player's VideoView, which also tells which
 * player core and which address it was last given.
 */
public class PlayerView extends VideoView {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The factory set last by setPlayerFactory, or the configured default when none was set. */
    public PlayerFactory getCurrentPlayerFactory() {
        return mPlayerFactory;
    }

    /** The controller set by setVideoController, or null before one is set. */
    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    /** The length of the current video in ms (the play page's name for getDuration). */
    public long getCurrentAllTime() {
        return getDuration();
    }

    /** The position in the current video in ms (the play page's name for getCurrentPosition). */
    public long getCurrentShowTime() {
        // Both timing getters use milliseconds, so position over length gives the played fraction:
        // for example, 30000 of 120000 is a quarter.
        return getCurrentPosition();
    }

    /** The address set last by setUrl, or null before the first one. */
    public String getCurrentUrl() {
        return mUrl;
    }
}
