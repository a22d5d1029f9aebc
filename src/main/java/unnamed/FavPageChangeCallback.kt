/*
 * pendingIndex is stored before playAtPosition runs, so the fragment already holds the target page
 * when playback starts.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2

/** The favourites feed (ShortVideoFavFragment) remembers and plays the page it settles on. */
class FavPageChangeCallback(private val fragment: ShortVideoFavFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.pendingIndex = position
        fragment.playAtPosition(position)
    }
}
