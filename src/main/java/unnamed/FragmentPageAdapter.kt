/*
 * Builds the page list once, at construction, as factories rather than fragments. createFragment
 * therefore makes a new fragment each time ViewPager2 asks, and the flags cannot change the page
 * order later. For example, with menu and zhibo on and youguo off, the positions are 0 Home, 1
 * Short videos, 2 Live, 3 Downloader and 4 Me, five pages in all.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The home screen's main pager (set up by setupFragmentAdapter). The pages follow the tab titles
 * of R.array.a0 as setupFragmentAdapter keeps them: Home, then Short videos when the menu is on,
 * Videos when youguo is on, Live when a sport/zhibo source exists, then Downloader and Me.
 */
class FragmentPageAdapter(
    activity: FragmentActivity,
    private val youguo: Boolean,
    private val zhibo: Boolean,
    private val menu: Boolean,
) : FragmentStateAdapter(activity) {
    private val pages: List<() -> Fragment> = buildList {
        add { MovieTabsFragment() }
        if (menu) add { DuanjuTabFragment() }
        if (youguo) add { YouGuoVideoListFragment() }
        if (zhibo) add { TvMainFragment() }
        // The Downloader tab is the web navigation page (its own title reads Downloader); its
        // download button opens the download manager (FragmentHostActivity2 type 6).
        add { WebNavFragment() }
        add { MineFragment() }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
