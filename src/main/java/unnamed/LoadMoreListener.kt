package unnamed

import app.popup.DownloadListPopup
import app.search.ItemListActivity
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * The load-more listener that several lists share: asks [owner] for its next page. [id] names the
 * call site; a screen whose results come in one page (other-source search) loads nothing more.
 */
class LoadMoreListener(private val owner: Any, private val id: Int) : OnLoadMoreListener {
    override fun onLoadMore() {
        when (owner) {
            is ItemListActivity -> owner.loadPage(false)
            is SearchFragment -> owner.loadSearchResults()
            is YouGuoVideoListFragment -> owner.loadData(false)
            is MovieCommonFragment -> owner.loadData(false)
            is DoubanTopFragment -> owner.loadData(false)
            is EventListFragment -> owner.loadEvents()
            is DownloadListPopup -> DownloadListPopup.onLoadMore(owner)
        }
    }
}
