package app.popup;

import android.view.View;

import anime.free.hd.R;

/**
 * Click listener that turns taps closer than a second apart into a single onNoDoubleClick.
 */
public interface DoubleClickListener extends View.OnClickListener {

    void onNoDoubleClick(View v);

    // A tap goes through the one-second debounce to onNoDoubleClick.
    @Override
    default void onClick(View v) {
        Debounce.dispatch(this, v);
    }

    final class Debounce {

        // Forwards the click only when more than a second has passed since the last accepted click on this view.
        public static void dispatch(DoubleClickListener listener, View v) {
            if (v != null) {
                // The time is stored per view, so two views each keep their own one-second window.
                Object tag = v.getTag(R.id.fx);
                if (tag == null) {
                    // A view with no tag counts as last clicked at 0, so its first click always
                    // passes.
                    tag = Long.valueOf(0L);
                }
                long lastClickTime = ((Long) tag).longValue();

                long currentTime = System.currentTimeMillis();

                // Strictly greater: a tap exactly 1000 ms later is dropped, and dropped taps do
                // not reset the window.
                if (currentTime - lastClickTime > 1000L) {
                    v.setTag(R.id.fx, Long.valueOf(currentTime));

                    listener.onNoDoubleClick(v);
                }
            }
        }
    }

    int initialValue = 0;
}
