/*
 * Adds one click hook to the stock title bar. The constructor finds the title view in the layout
 * the superclass inflated and forwards its clicks to the meta listener, if one is set by then.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import anime.free.hd.R;
import unnamed.PlayerMetaListener;
import xyz.doikki.videocontroller.component.TitleView;

/**
 * The full-screen title bar: DKPlayer's TitleView (back button, title, battery and clock); a click
 * on the title is handed to the host's listener.
 */
public class TitleBar extends TitleView {
    private PlayerMetaListener metaListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view holds one click listener, so this replaces any listener the superclass gave the
        // title view.
        findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that come before setMetaListener is called are dropped.
                if (metaListener != null) {
                    metaListener.onMetaClick(view);
                }
            }
        });
    }

    public void setMetaListener(PlayerMetaListener listener) {
        this.metaListener = listener;
    }
}
