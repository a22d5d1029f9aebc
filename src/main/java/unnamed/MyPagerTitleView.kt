/*
 * Colours are set once, in init, so every instance starts with e3 for unselected and sa for
 * selected. ColorTransitionPagerTitleView blends between them as the pager moves.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import anime.free.hd.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title of MovieTopFragment's list tabs, in the colours of the app's other tab strips.
 */
class MyPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    init {
        normalColor = ContextCompat.getColor(context, R.color.e3)
        selectedColor = ContextCompat.getColor(context, R.color.sa)
    }
}
