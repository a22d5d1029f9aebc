package unnamed

import app.search.SearchActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * A list's load-more (or pull-to-refresh) listener: asks [owner] for its next page, or its first
 * again. [id] names the call site. The multi-source search has a single page, so its footer just
 * ends.
 */
class DataLoadListener(private val owner: Any, private val id: Int) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun onLoadMore() {
        when (owner) {
            is SearchActivity -> owner.mCommonAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun onRefresh() {
        when (owner) {
            is MovieRecommendFragment -> owner.refreshData()
        }
    }
}
