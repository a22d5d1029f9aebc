package unnamed

import android.view.View
import app.popup.SearchPickerPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * A list's item-click and load-more listener; [id] names the call site. In the site picker,
 * load-more shows the next page of sites.
 */
class ItemClickListener(private val owner: Any, private val id: Int = 0) : OnItemClickListener, OnLoadMoreListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    override fun onLoadMore() {
        when (owner) {
            is SearchPickerPopup -> owner.loadPage(owner.currentPage)
        }
    }
}
