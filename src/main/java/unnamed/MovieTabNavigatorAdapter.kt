/*
 * Builds the MagicIndicator tab strip for MovieTabsFragment. The tab count and titles are read
 * live from the fragment's tabTitles, and tapping a title turns the fragment's ViewPager2 to it.
 * The two internal helpers hold the shared look, the underline and the title colours, so other tab
 * strips can draw theirs the same way.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import anime.free.hd.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab strip of MovieTabsFragment: one title per entry of tabTitles; a tap turns the pager to it.
 */
class MovieTabNavigatorAdapter(private val fragment: MovieTabsFragment) : CommonNavigatorAdapter() {
    /**
     * Read on every call rather than cached.
     */
    override fun getCount(): Int = fragment.tabTitles.size

    override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

    /**
     * getOrNull keeps an index past the titles from throwing; that tab comes out blank.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        tabTitleView(context, fragment.tabTitles.getOrNull(index)) {
            // Each tab captures its own index; the true argument makes the pager scroll smoothly
            // instead of jumping.
            fragment.binding.viewPager.setCurrentItem(index, true)
        }
}

/** The tabs' underline, as ThemeTabFragment draws it. */
internal fun tabIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context).apply {
    setColors(ContextCompat.getColor(context, R.color.sa))
    // MODE_WRAP_CONTENT sizes the line to the title text rather than to the whole tab.
    mode = LinePagerIndicator.MODE_WRAP_CONTENT
}

/** One tab title, as ThemeTabFragment draws it; without a title the tab is blank and does nothing. */
internal fun tabTitleView(context: Context, title: String?, onClick: () -> Unit): IPagerTitleView =
    ColorTransitionPagerTitleView(context).apply {
        normalColor = ContextCompat.getColor(context, R.color.e3)
        // ColorTransitionPagerTitleView blends from normalColor to selectedColor as the pager
        // scrolls between tabs.
        selectedColor = ContextCompat.getColor(context, R.color.sa)
        if (title != null) {
            text = title
            setOnClickListener { onClick() }
        }
    }
