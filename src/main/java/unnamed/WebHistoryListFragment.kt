/*
 * Shows web history pages in a RecyclerView with pull-to-refresh and automatic load-more.
 * onViewCreated builds the adapter with history and loading-item binders, wires the delete,
 * refresh and load-more listeners, and triggers the first refresh. loadData resets or advances the
 * shared page counter, fetches that page on the IO dispatcher, then appends it on the main thread
 * and re-enables load-more. When the page is non-empty and the flag is on, an ad load is also
 * requested, and its callback inserts a LoadingItem.
 */
package unnamed

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.popup.DoubleClickListener
import unnamed.WebAdSlotCallback as AdLoadCallback

import af.db.tables.MateWebHistoryDb as MateWebHistoryEntity
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.WebMediaListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 网页浏览历史
 */
class WebHistoryListFragment : LazyLoadFragment<WebMediaListBinding>(), DoubleClickListener {

    lateinit var listener: HistoryListener
    lateinit var mAdapter: BaseBinderAdapter
    lateinit var layoutManager: LinearLayoutManagerWrapper

    /**
     * Replaced on each loadData with only the latest fetched page, not the accumulated list.
     */
    var historyList: List<MateWebHistoryEntity> = mutableListOf()

    companion object {
        const val INITIAL_PAGE = 0
        /** The marker CallbackRouter reads. */
        const val flags = INITIAL_PAGE
    }

    override fun onLazyLoad() {
    }

    fun refresh() {
        binding.refreshLayout.isRefreshing = true
        // Blocks a scroll-triggered loadData(false) while refreshing; it is turned back on after
        // the fetch.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        loadData(true)
    }

    var page = INITIAL_PAGE
    /**
     * Refresh sets page to 0 and clears the list; each later call advances it to 1, 2 and so on.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            page = INITIAL_PAGE
            mAdapter.setList(ArrayList())
        } else {
            page += 1
        }
        lifecycleScope.launch(Dispatchers.IO) {
            historyList = VideoDataRepository.getWebHistoryList(page)
            val adEnabled = FeatureFlags.isEnabled(FeatureFlags.Flag.YS)
            if (historyList.isNotEmpty() && adEnabled) {
                Timber.d("load ad")
                AdManager2.getAdIdProvider()?.loadAd(FrameworkData.context, AdLoadCallback {
                    lifecycleScope.launch {
                        Timber.d("ad loaded")
                        if (mAdapter.data.isNotEmpty()) {
                            // Refresh inserts at the top; otherwise at page * 20, e.g. page 2
                            // gives index 40, where that page starts if pages hold 20 items.
                            val index = if (refresh) INITIAL_PAGE else page * 20
                            mAdapter.addData(index, LoadingItem())
                        } else {
                            mAdapter.addData(LoadingItem())
                        }
                    }
                })
            }
            // UI state and adapter changes must happen on the main thread, so they are deferred
            // until the fetch finishes.
            withContext(Dispatchers.Main) {
                binding.refreshLayout.isRefreshing = false
                mAdapter.loadMoreModule.isEnableLoadMore = true
                mAdapter.loadMoreModule.loadMoreComplete()
                mAdapter.addData(historyList)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = HistoryListener(this)
        // The anonymous subclass implements LoadMoreModule so that loadMoreModule is available on
        // this adapter.
        mAdapter = object : BaseBinderAdapter(), LoadMoreModule {}.apply {
            addItemBinder(HistoryItemBinder(listener))
            addItemBinder(LoadingItemBinder())
        }
        layoutManager = LinearLayoutManagerWrapper(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.delete.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                webHistoryClearCoroutine(this@WebHistoryListFragment)
            }
        }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                refresh()
            }
        }
        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                loadData(false)
            }
            // Loads the next page on reaching the end, but not when the items do not fill the
            // screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
        // The first load happens here, since onLazyLoad does nothing.
        refresh()
    }

    override fun onNoDoubleClick(view: View) {
    }
}
