/*
 * Sets the to-top button's visibility on every scroll event from the first visible item position.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ggg.dd.databinding.FragmentYouguoVideoBinding

/** Shows the type-23 grid's "to top" button once the first page has scrolled out of sight. */
class ScrollToggleListener(private val fragment: SmallMovieListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Nothing happens while the layout manager is null. An empty list gives position -1, so
        // the button is hidden. With a pageSize of 20, item 20 or later at the top shows it.
        val first = fragment.layoutManager?.findFirstVisibleItemPosition() ?: return
        (fragment.binding as FragmentYouguoVideoBinding).btnTop.visibility =
            if (first >= fragment.pageSize) View.VISIBLE else View.GONE
    }
}
