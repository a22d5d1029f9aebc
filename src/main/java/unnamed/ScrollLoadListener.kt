/*
 * Requests the next page of a MovieRecommendFragment while scrolling. This happens only after the
 * fragment has loaded, and only when the last visible position sits exactly four past some
 * itemIndex entry. NextPageRunnable receives that position.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class ScrollLoadListener(
    private val self: MovieRecommendFragment, private val itemIndex: Array<Int>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!self.hasLoaded) return
        try {
            // A layout manager that is not a LinearLayoutManager throws here, and the exception is
            // caught and logged.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            var index = true
            itemIndex.forEach {
                // For example, with itemIndex [10, 25], a last visible position of 14 or 29 posts
                // the runnable, and any other position posts nothing.
                if (lastPosition == it + 4) {
                    index = false
                }
            }
            if (!index) {
                // Posting defers the page request until after the current scroll callback returns.
                recyclerView.post(
                    NextPageRunnable(
                        self, lastPosition
                    )
                )
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
