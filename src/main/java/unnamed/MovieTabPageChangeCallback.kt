/*
 * Sends the title of each selected tab to trackEvent when the fragment sits in a
 * BaseFragmentActivity; other hosts and positions without a title are skipped.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page callback of MovieTabsFragment: the tab the user turns to is tracked under its title.
 */
class MovieTabPageChangeCallback(private val fragment: MovieTabsFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val title = fragment.tabTitles.getOrNull(position) ?: return
        (fragment.activity as? BaseFragmentActivity)?.trackEvent(title)
    }
}
