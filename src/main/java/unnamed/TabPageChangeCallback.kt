/*
 * Keeps the home screen in step with its pager on every page change.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import app.search.MainActivity

/**
 * Page callback of the home screen's three-tab pager (meta-auth mode): the title follows the page,
 * the search bar shows on every page but the last one (the "Me" page), and the page is tracked.
 */
class TabPageChangeCallback(
    private val activity: MainActivity,
    private val titles: List<String>,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.binding.titleTv.text = titles[position]
        // With three titles, positions 0 and 1 show the search bar and position 2 hides it.
        activity.setSearchVisible(position < titles.size - 1)
        activity.trackEvent(titles[position])
    }
}
