/*
 * Adapts a title list to a MagicIndicator strip. The count and each title view read the list
 * through the given lambdas at call time, so a changed list appears once the navigator is rebuilt.
 * Tapping title i turns the pager to page i with a smooth scroll.
 */
package unnamed

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab strip of MovieTabsFragment2 (one title per entry of titles) or of the live tab TvMainFragment
 * (one per unique catalog); a tap turns the pager to it.
 */
class TabNavigatorAdapter(private val titles: () -> List<Any?>, private val pager: () -> ViewPager2) : CommonNavigatorAdapter() {
    constructor(fragment: MovieTabsFragment2) : this({ fragment.titles }, { fragment.binding.viewPager })
    /**
     * Maps uniqueCatalogs to their titles anew on every call.
     */
    constructor(fragment: TvMainFragment) : this({ fragment.uniqueCatalogs.map { it.title } }, { fragment.binding.viewPager })

    override fun getCount(): Int = titles().size

    override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        tabTitleView(context, titles().getOrNull(index)?.toString()) {
            pager().setCurrentItem(index, true)
        }
}
