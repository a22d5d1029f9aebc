/*
 * Adapts several UI callback interfaces onto one untyped target, choosing how to cast it and what
 * to call. Refresh, item-click and invoke branch on flag, while load-more and child clicks ignore
 * it. Every branch casts unchecked, so each target must be paired with the flag its callbacks
 * expect.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener as RefreshListener

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.popup.MovieFilterPopup
import app.popup.VideoListPopup
import app.search.FragmentHostActivity2 as FragmentHostActivity
import app.search.SearchActivity2
import unnamed.DoubanMovie as PlayParams
import unnamed.DoubanTopItem as DoubanTopMovie

class DispatchListener(private val target: Any, private val flag: Int) : SwipeRefreshLayout.OnRefreshListener, ItemClickListener, RefreshListener, ListenerGroup.Action<Any>, ItemChildClickListener{

    companion object {
        private const val REFRESH_FLAG = 0
        private const val DOUBAN_CLICK_FLAG = 2
    }

    override fun onRefresh() {
        when(flag){
            // Flag 0 refreshes a RefreshableFragment; any other flag re-runs a SearchActivity2
            // search.
            REFRESH_FLAG -> (target as RefreshableFragment).refreshData()
            else -> (target as SearchActivity2).refreshSearch()
        }

    }

    /**
     * Ignores flag and always asks YouguoVideoFragment for videos, passing false.
     */
    override fun onLoadMore() {
        (target as YouguoVideoFragment).loadVideos(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when(flag){
            DOUBAN_CLICK_FLAG -> {
                val fragment = target as DoubanTopFragment
                val douban = adapter.getItem(i) as DoubanTopMovie
                // Only title, url, cover_url and id come from the clicked item; the two lists and
                // four strings before them stay empty.
                FragmentHostActivity.launcher.startDoubanMovie(fragment.requireContext(),PlayParams(ArrayList(), ArrayList(), "","", "", "", douban.title,
                    douban.url, douban.cover_url,douban.id))
            }

            else -> {
                val popup = target as VideoListPopup
                // With no callback set the selection is dropped, but dismissal still follows
                // autoLoadEnabled.
                popup.callback?.onSelected(popup.videoList[i])
                if (popup.autoLoadEnabled) {
                    popup.dismiss()
                }
            }
        }

    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val popup = target as MovieFilterPopup
        popup.callback?.onSelected(popup.pageItems[i])
        popup.dismiss()
    }
    override fun invoke(listener: Any) {
        when(flag){
            // Flag 5 hands the target, as a list, to each listener; every other flag sends a bare
            // playback event.
            5 ->    {(listener as PlaybackPlayer.Listener).onItemsUpdated(target as List<*>)}
            else ->  (listener as PlaybackEventListener).onPlaybackEvent()
        }

    }
}
