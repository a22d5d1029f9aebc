package unnamed

import app.search.SearchActivity
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * A list's load-more listener: asks [owner] for its next page. [id] names the call site. The
 * multi-source search has a single page, so its footer just ends.
 */
class DataLoadListener(private val owner: Any, private val id: Int) : OnLoadMoreListener {
    override fun onLoadMore() {
        when (owner) {
            is SearchActivity -> owner.mCommonAdapter.loadMoreModule.loadMoreEnd()
        }
    }
}
