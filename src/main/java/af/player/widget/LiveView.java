/*
 * Lets a host observe the live bar's clicks without replacing them: the superclass handles every
 * click first, and then the same view is passed on to the listener.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PlayerMetaListener;
import xyz.doikki.videocontroller.component.LiveControlView;

/**
 * The bottom bar of live content: DKPlayer's LiveControlView (play/pause, refresh, full screen).
 * After the bar has handled a click, the click is handed to the host's listener when one is set.
 */
public class LiveView extends LiveControlView {
    /**
     * Null until setMetaListener is called; while it is null, clicks reach only the superclass.
     */
    private PlayerMetaListener metaListener;

    public LiveView(Context context) {
        super(context);
    }

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMetaListener(PlayerMetaListener listener) {
        this.metaListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Runs first, so the bar's own action has already happened before the host hears of the
        // click.
        super.onClick(view);
        if (metaListener != null) {
            metaListener.onMetaClick(view);
        }
    }
}
