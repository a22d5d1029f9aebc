package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;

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

    /** The address set last by setUrl, or null before the first one. */
    public String getCurrentUrl() {
        return mUrl;
    }
}
