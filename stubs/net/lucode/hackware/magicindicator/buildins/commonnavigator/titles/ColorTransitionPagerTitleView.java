// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry serves: own code written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;

/** A text tab whose colour blends from normalColor to selectedColor as the pager scrolls to it. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    /**
     * onSelected and onDeselected are inherited here and set the colour outright, whereas the
     * library's versions are empty.
     */
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    private static int blend(float fraction, int from, int to) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(enterPercent, mNormalColor, mSelectedColor));
    }
}
