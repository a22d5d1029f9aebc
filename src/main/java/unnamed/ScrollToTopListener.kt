package unnamed

import android.view.View

/**
 * "Back to top" button of YouGuoVideoListFragment: the list scrolls smoothly to its first item.
 */
class ScrollToTopListener(private val fragment: YouGuoVideoListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.binding.recyclerView.smoothScrollToPosition(0)
    }
}
