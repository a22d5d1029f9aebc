package unnamed

import androidx.viewpager2.widget.ViewPager2

/** Plays the page the vertical feed (TiktokPlayFragment) settles on. */
class PageChangeCallback(private val fragment: TiktokPlayFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.onPageSelected(position)
    }
}
