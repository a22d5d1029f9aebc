/*
 * Turns a picked speed label into a float for the downloaded-video player, or hands the label text
 * to the TV catalog page. The DownloadPlayActivity constructor passes type 0.
 */
package unnamed;

import android.view.View;

import com.lxj.xpopup.interfaces.OnSelectListener;

import app.search.DownloadPlayActivity;

/**
 * The speed menu (array z: "0.5x" ... "2.0x") of the downloaded-video player and of the TV
 * catalog player: the chosen speed goes to the host's player and speed label (on the TV catalog
 * page through its VIP check for speed, type 0).
 */
public final class SpeedSelectListener implements OnSelectListener {
    private final Object host;
    private final View view;
    private final int type;

    public SpeedSelectListener(DownloadPlayActivity activity, View view) {
        this(activity, view, 0);
    }

    public SpeedSelectListener(Object host, View view, int type) {
        this.host = host;
        this.view = view;
        this.type = type;
    }

    /** "1.25x" -> "1.25". */
    static String speedText(String text) {
        // Both cases of x are removed and the text is trimmed, so " 2.0X" gives "2.0".
        return text.replace("x", "").replace("X", "").trim();
    }

    @Override
    public void onSelect(int position, String text) {
        // The label must be a plain number once the x is gone, or parseFloat below throws
        // NumberFormatException.
        String speed = speedText(text);
        if (host instanceof DownloadPlayActivity) {
            DownloadPlayActivity activity = (DownloadPlayActivity) host;
            // The downloaded player stores the float and updates its label directly, with no VIP
            // check.
            activity.playSpeed = Float.parseFloat(speed);
            activity.updateSpeedText(speed);
        } else if (host instanceof TvCatalogDetailFragment) {
            TvCatalogDetailFragment fragment = (TvCatalogDetailFragment) host;
            // The TV page does not parse the speed here. It passes the text and the tapped view to
            // SpeedInputListener, which runs only after checkVipAndPlay allows action 0. Any other
            // host makes the pick do nothing.
            fragment.checkVipAndPlay(0, new TvCatalogDetailFragment.SpeedInputListener(fragment, speed, view));
        }
    }
}
