/*
 * Forwards each selected page position to one function. The two secondary constructors bind it to
 * TiktokPlayFragment.onPageSelected or to DuanjuListFragment's static onPageSelected.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Plays the page the vertical feed (TiktokPlayFragment, or the drama feed DuanjuListFragment) settles on. */
class PageChangeCallback(private val onSelected: (Int) -> Unit) : ViewPager2.OnPageChangeCallback() {
    constructor(fragment: TiktokPlayFragment) : this({ fragment.onPageSelected(it) })

    constructor(fragment: DuanjuListFragment) : this({ DuanjuListFragment.onPageSelected(fragment, it) })

    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
