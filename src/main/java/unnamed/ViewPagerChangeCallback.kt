/*
 * Reports each selected tab page as an event named by its title.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback of MovieTabsFragment2: the tab the user turns to is tracked under its title.
 */
class ViewPagerChangeCallback(private val fragment: MovieTabsFragment2) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A position with no title, or an activity that isn't a BaseFragmentActivity, records
        // nothing.
        val title = fragment.titles.getOrNull(position)?.toString() ?: return
        (fragment.activity as? BaseFragmentActivity)?.trackEvent(title)
    }
}
