/*
 * Feeds a FragmentStateAdapter from a title list and gives each page a stable id, so the pager can
 * tell kept pages from new ones. The pages themselves come from callback, which must be set before
 * the pager asks for one. setTitles keeps titles and ids the same length.
 */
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

    private val ids = ArrayList<Long>()

    private var nextId = 0L

    /**
     * Same titles change nothing; titles added after the current ones are inserted, so pages already shown (the
     * recommend page) stay bound; any other change rebuilds the pages.
     */
    fun setTitles(list: List<*>) {
        val next = list.map { it.toString() }
        if (next == titles) return
        val old = titles.size
        // Example: going from ["A","B"] with ids 0 and 1 to ["A","B","C"] is an append, and C gets
        // id 2. Going next to ["A","C"] is not an append, so the ids become 3 and 4 and every page
        // is built anew.
        val appended = next.size > old && next.subList(0, old) == titles
        titles.clear()
        titles.addAll(next)
        if (!appended) ids.clear()
        while (ids.size < next.size) ids.add(nextId++)
        if (appended) notifyItemRangeInserted(old, next.size - old) else notifyDataSetChanged()
    }

    fun getTitle(position: Int): String = titles[position]

    override fun getItemCount(): Int = titles.size

    override fun getItemId(position: Int): Long = ids[position]

    /**
     * nextId only grows, so after a rebuild no old id matches a current page.
     */
    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)

    override fun createFragment(position: Int): Fragment = callback!!.createFragment(position)
}
