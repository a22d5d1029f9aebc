package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager of the movie tab hosts (MovieTabsFragment, MovieTabsFragment2, ThemeTabFragment): one page
 * per title, each page built by the host's callback.
 */
class ThemePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /** Builds the page at a position. */
    interface Callback {
        fun createFragment(position: Int): Fragment
    }

    @JvmField
    var callback: Callback? = null

    private val titles = ArrayList<String>()

    fun setTitles(list: List<*>) {
        titles.clear()
        list.mapTo(titles) { it.toString() }
        notifyDataSetChanged()
    }

    fun getTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment = callback!!.createFragment(position)
}
