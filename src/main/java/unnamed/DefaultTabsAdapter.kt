/*
 * A pager adapter with a fixed count of three. Position 0 builds the video list, 1 builds the
 * movie tabs, and any other position builds the Mine fragment. Each call creates a new fragment
 * instance.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Home pager while meta access is not granted and not rejected: the titles read Videos, Home, Me,
 * so the pages are the featured video list, the movie home and the Mine tab.
 */
class DefaultTabsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> YouGuoVideoListFragment()
        1 -> MovieTabsFragment2()
        else -> MineFragment()
    }
}
