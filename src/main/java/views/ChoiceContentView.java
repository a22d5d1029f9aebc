/*
 * A plain FrameLayout offering the two constructors used by code and by XML inflation; it adds no
 * behaviour of its own.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The content area of the player's choice overlay (ChoiceView, layout i0). */
public class ChoiceContentView extends FrameLayout {
    public ChoiceContentView(Context context) {
        super(context);
    }

    public ChoiceContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
