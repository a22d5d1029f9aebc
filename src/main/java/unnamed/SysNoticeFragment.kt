/*
 * Shows system notices in a paged list with pull-to-refresh and auto load-more. On refresh,
 * loadData resets page and noticeList; otherwise it advances page. It then fetches that page on
 * IO, appends it to noticeList on Main, and marks the fetched notices read. onViewCreated wires
 * the listeners and starts the first refresh.
 */
package unnamed

import af.db.tables.MetaSystemNotice as MetaSystemNoticeEntity
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentCommonListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 系统消息
 */
class SysNoticeFragment : LazyLoadFragment<FragmentCommonListBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Zero-based page index, reset by a refresh and raised by one per load-more.
     */
    private var page: Int = INITIAL_PAGE
    lateinit var layoutManager: LinearLayoutManagerWrapper

    private val noticeList: ArrayList<MetaSystemNoticeEntity> = ArrayList()
    private val adapter = NoticeAdapter(noticeList)

    override fun onLazyLoad() {
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        // Load-more stays off until loadData's result turns it back on.
        adapter.loadMoreModule.isEnableLoadMore = false
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.refreshLayout.setColorSchemeColors(android.graphics.Color.rgb(47, 223, 189))
        // A swipe calls loadData directly and skips the setup that refreshData does.
        binding.refreshLayout.setOnRefreshListener { loadData(true) }

        adapter.loadMoreModule.setOnLoadMoreListener { loadData(false) }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire while the loaded rows do not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        layoutManager = LinearLayoutManagerWrapper(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        refreshData()
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            page = INITIAL_PAGE
            noticeList.clear()
            // The adapter shows noticeList, so it is told at once that the list was emptied.
            adapter.notifyDataSetChanged()
        } else {
            page++
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val data = VideoDataRepository.getAllMetaSystemNotice(page)

                withContext(Dispatchers.Main) {
                    // The adapter shows noticeList, so the page joins it here on the main thread.
                    noticeList.addAll(data)
                    // A page of fewer than 10 notices counts as the last; for example, 7 rows turn
                    // load-more off.
                    adapter.loadMoreModule.isEnableLoadMore = data.size >= 10
                    binding.refreshLayout.isRefreshing = false
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.setList(noticeList)
                }

                // Notices are marked read on IO after the list update, and only when the page is
                // non-empty.
                if (data.size > 0) {
                    //标记数据已读
                    VideoDataRepository.readMetaSystemNoticeList(data)
                }
            }
        }
    }
}
