package unnamed

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab strip of MovieTabsFragment2: one title per entry of titles; a tap turns the pager to it.
 */
class TabNavigatorAdapter(private val fragment: MovieTabsFragment2) : CommonNavigatorAdapter() {
    override fun getCount(): Int = fragment.titles.size

    override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        tabTitleView(context, fragment.titles.getOrNull(index)?.toString()) {
            fragment.binding.viewPager.setCurrentItem(index, true)
        }
}
