/*
 * Passes load-more from the site filter popup's list straight to the popup.
 */
package unnamed

import app.popup.MovieFilterPopup
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/** Load-more of the site filter popup: shows its next page of sites. [id] names the call site. */
class LoadStateObserver(private val popup: MovieFilterPopup, private val id: Int) : OnLoadMoreListener {
    /**
     * popup.page is read afresh on each call, so the popup alone decides which page comes next.
     */
    override fun onLoadMore() {
        popup.loadPage(popup.page)
    }
}
