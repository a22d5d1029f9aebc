/*
 * Reads circular indicator sizing from theme attributes, falling back to dimension resources, and
 * stores the minimum size, track thickness and indicator type.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import anime.free.hd.R;

public final class CircularIndicatorView extends IndicatorSpec {

    public int indicatorType;
    
    public int minSize;
    public int trackThickness;
    
    public CircularIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.g4, R.style.a07);

        int defaultIndicatorMinSize = context.getResources().getDimensionPixelSize(R.dimen.a9o);
        int defaultIndicatorTrackThickness = context.getResources().getDimensionPixelSize(R.dimen.a9j);

        TypedArray attributes =
                ThemeAttributes.obtainStyled(context, attrs, AnalyticsHub.circularIndicatorAttrs, R.attr.g4, R.style.a07);

        // Min size is at least twice baseThickness: a styled size of 10px with baseThickness 8
        // becomes 16.
        minSize = Math.max(MaterialDimens.getDimensionPixelSize(context, attributes, 2, defaultIndicatorMinSize), baseThickness * 2);
        trackThickness = MaterialDimens.getDimensionPixelSize(context, attributes, 1, defaultIndicatorTrackThickness);

        indicatorType = attributes.getInt(0, 0);

        // The TypedArray is recycled only after all three values are read, because it cannot be
        // read after recycle.
        attributes.recycle();
    }

    @Override
    public final void validate() {}
}
