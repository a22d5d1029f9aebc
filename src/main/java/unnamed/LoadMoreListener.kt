/*
 * Dispatches a list adapter's load-more and child-click callbacks back to the screen that owns the
 * list by testing the owner's runtime type, so one class serves every listed screen and popup.
 * Load-more calls the owner's own paging method, and the child click is acted on only for the
 * weekly gift fragment.
 */
package unnamed

import app.popup.DownloadListPopup
import app.search.ItemListActivity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The load-more listener that several lists share: asks [owner] for its next page. [id] names the
 * call site; a screen whose results come in one page (other-source search) loads nothing more.
 */
class LoadMoreListener(private val owner: Any, private val id: Int) : OnLoadMoreListener, OnItemChildClickListener {
    override fun onLoadMore() {
        // An owner of any other type matches no branch, so load-more then does nothing. Most
        // branches pass false to the owner's load method, and what false means is up to that
        // method.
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

    /** Child clicks: the weekly gift list's claim button (WeekGiftFragment, id 3). */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The claim runs on the IO dispatcher inside the fragment's lifecycle scope, so it is
        // cancelled with that scope. The clicked position goes to WeekGiftCoroutine together with
        // true and a null last argument. Clicks from any other owner are ignored.
        if (owner is WeekGiftFragment) owner.lifecycleScope.launch(Dispatchers.IO) { WeekGiftCoroutine(true, owner, position, null).invoke(this) }
    }
}
