/*
 * Turns a picked speed label into a FloatInputCallback and passes it to the detail page's
 * checkVipAndPlay with type 0.
 */
package unnamed;

import android.view.View;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * The speed menu of the detail page (array z): the chosen speed goes to the player and label,
 * through the page's VIP check for speed (type 0).
 */
public final class MoreMenuCallback implements OnSelectListener {
    private final MovieDetailFragment fragment;
    private final View anchor;

    public MoreMenuCallback(MovieDetailFragment fragment, View anchor) {
        this.fragment = fragment;
        this.anchor = anchor;
    }

    @Override
    public void onSelect(int position, String text) {
        // Only the item text is used; SpeedSelectListener.speedText converts it before the
        // callback is built.
        fragment.checkVipAndPlay(0, new FloatInputCallback(fragment, SpeedSelectListener.speedText(text)));
    }
}
