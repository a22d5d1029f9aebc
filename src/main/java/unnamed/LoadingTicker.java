/*
 * Works as an RxJava consumer of ticks: on each tick it looks up the controller's speed TextView
 * and writes the controller's current TCP speed into it.
 */
package unnamed;

import android.widget.TextView;

import java.util.Locale;

import af.player.dk.MetaStandardVideoController;
import anime.free.hd.R;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Each tick while the player loads writes the current download speed under the loading
 * indicator of the controller.
 */
public final class LoadingTicker<T> implements Consumer<T> {
    public final MetaStandardVideoController controller;

    public LoadingTicker(MetaStandardVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(T tick) {
        // The view is looked up on every tick rather than cached, so a controller whose layout
        // lacks it is skipped without an error.
        TextView speedText = controller.findViewById(R.id.xz);
        if (speedText != null) {
            // The value is divided by 1024 and shown with one decimal, so 51200 gives "50.0 KB/s".
            // Locale.ROOT keeps a dot as the decimal separator whatever the device language is.
            speedText.setText(String.format(Locale.ROOT, "%.1f KB/s", controller.getTcpSpeed() / 1024f));
        }
    }
}
