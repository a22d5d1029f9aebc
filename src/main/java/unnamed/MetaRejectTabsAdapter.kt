/*
 * Supplies the three pages of the home pager that is used when meta access was rejected.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Home pager when meta access was rejected: the titles read Home, Videos, Me, so the pages are the
 * movie home, the featured video list and the Mine tab.
 */
class MetaRejectTabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * The count must stay equal to the number of tab titles; every position above 1 falls through
     * to MineFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MovieTabsFragment2()
        1 -> YouGuoVideoListFragment()
        else -> MineFragment()
    }
}
