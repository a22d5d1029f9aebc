/*
 * Dispatches on the owner's type, and an owner of any other type makes both callbacks do nothing.
 * A tap casts the tapped item to the owner's row type, Video or DoubanItem, so a list holding any
 * other item type throws ClassCastException. For a DoubanItem, a missing title, url, cover or id
 * becomes an empty string in the DoubanMovie. Load-more passes the picker's currentPage as it
 * stands at that moment.
 */
package unnamed

import android.view.View
import app.popup.SearchPickerPopup
import app.search.FragmentHostActivity2
import app.search.ItemListActivity
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * A list's item-click and load-more listener; [id] names the call site. In the site picker,
 * load-more shows the next page of sites.
 */
class ItemClickListener(private val owner: Any, private val id: Int = 0) : OnItemClickListener, OnLoadMoreListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (owner) {
            // A server favourite or history entry plays like any other list video.
            is ItemListActivity -> PlayerActivity.PlayerLauncher.launchVideoWithDefaults(owner, adapter.getItem(position) as Video, 5, 12)
            // A Douban title opens the Douban page (type 14), as the top list's tap does.
            is DoubanListFragment -> (adapter.getItem(position) as DoubanItem).let {
                FragmentHostActivity2.launcher.startDoubanMovie(owner.requireContext(),
                    DoubanMovie(title = it.title.orEmpty(), url = it.url.orEmpty(), cover = it.cover.orEmpty(), id = it.id.orEmpty()))
            }
        }
    }

    override fun onLoadMore() {
        when (owner) {
            is SearchPickerPopup -> owner.loadPage(owner.currentPage)
        }
    }
}
