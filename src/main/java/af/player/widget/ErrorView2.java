/*
 * Adds no behaviour to ErrorView. Both constructors pass straight to the superclass, so the view
 * can be built in code or inflated from XML.
 */
package af.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videocontroller.component.ErrorView;

/**
 * The player's error overlay: DKPlayer's ErrorView (shown on the error state, its retry button
 * replays the current address).
 */
public class ErrorView2 extends ErrorView {
    public ErrorView2(Context context) {
        super(context);
    }

    public ErrorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
