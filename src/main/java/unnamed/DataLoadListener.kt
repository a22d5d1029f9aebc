/*
 * One object serves three list callbacks and dispatches on the runtime type of owner. Load-more,
 * pull-to-refresh and row-button taps each act only for the owner types listed. Any other owner
 * makes the callback do nothing.
 */
package unnamed

import app.search.SearchActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import android.view.View
import app.popup.DrawerListPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * A list's load-more (or pull-to-refresh) listener: asks [owner] for its next page, or its first
 * again. [id] names the call site. The multi-source search has a single page, so its footer just
 * ends.
 */
class DataLoadListener(private val owner: Any, private val id: Int) : OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    override fun onLoadMore() {
        when (owner) {
            is SearchActivity -> owner.mCommonAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Only a MovieRecommendFragment owner reloads; every other owner ignores the refresh gesture.
     */
    override fun onRefresh() {
        when (owner) {
            is MovieRecommendFragment -> owner.refreshData()
        }
    }

    /** A tap on a row's button: the episode drawer (DrawerListPopup, 13) hands the picked episode to its callback and closes. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (owner) {
            is DrawerListPopup -> {
                // position indexes owner.items directly, so the popup's rows and items must line
                // up one to one. With a null callback the selection is skipped, but the popup
                // still closes.
                owner.callback?.onSelect(position, owner.items[position].title)
                owner.dismiss()
            }
        }
    }
}
