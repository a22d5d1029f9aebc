/*
 * Loads one page of system notices and messages into a message-list fragment and sorts them, then
 * updates the fragment's refresh, load-more and status views. Loading and sorting run on the IO
 * dispatcher, view changes run on Main, and the loading flag is cleared last.
 */
package unnamed

import af.db.tables.MetaSystemNotice as MetaSystemNoticeEntity
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserMessageCoroutine(private val reset: Boolean, private val fragment: MessageListFragment) {
    suspend fun run() {
        // Page and list change before loading so the repository queries use the new page number. A
        // reset also empties the list so no old items remain.
        if (reset) {
            fragment.page = 0
            fragment.messageList.clear()
        } else {
            fragment.page++
        }
        withContext(Dispatchers.IO) {
            val systemNotices = mutableListOf<MetaSystemNoticeEntity>()
            // When the fragment asks to skip system notices, systemNotices stays empty.
            if (!fragment.skipSystemNotice) {
                val notices = VideoDataRepository.getMetaSystemNoticeByPage(fragment.page)
                if (notices.isNotEmpty()) {
                    fragment.messageList.addAll(notices)
                    systemNotices.addAll(notices)
                }
            }
            val messages = VideoDataRepository.getMetaMessageOrderByTime(fragment.page)
            if (messages.isNotEmpty()) {
                // With fewer than 600 coins or fewer than 5 remote app opens, each message whose
                // body holds the marker text gets a fixed notice appended in place.
                if (AppConfigHelper.coin < 600 || AppConfigHelper.remoteAppOpenCount < 5) {
                    for (message in messages) {
                        if (message.body.contains("ID码是和")) {
                            message.body += "\n\n【当前你的设备疑似是新设备，请注意在旧设备获取ID码，然后在新设备同步资产，注意顺序哦，已免造成损失】"
                        }
                        fragment.messageList.add(message)
                    }
                } else {
                    fragment.messageList.addAll(messages)
                }
            }
            // Sorts the whole accumulated list, not just this page. Any exception from the
            // comparator is swallowed.
            try {
                Collections.sort(fragment.messageList, MessageComparator)
            } catch (e: Exception) {
                // a failed sort keeps the current order
            }
            withContext(Dispatchers.Main) {
                if (fragment.messageList.isEmpty()) {
                    // Refresh stays enabled if this page had at least 10 messages, or otherwise
                    // more than 10 notices. For example, 4 messages and 12 notices gives true,
                    // while 4 and 10 gives false.
                    val z = if (messages.size < 10) {
                        systemNotices.size > 10
                    } else {
                        true
                    }
                    fragment.binding.refreshLayout.isEnabled = z
                    fragment.binding.refreshLayout.isRefreshing = false
                    fragment.mAdapter.loadMoreModule.isEnableLoadMore = false
                    fragment.statusLayoutManager.showEmptyLayout()
                } else {
                    fragment.statusLayoutManager.showSuccessLayout()
                    val z = if (messages.size < 10) {
                        systemNotices.size > 10
                    } else {
                        true
                    }
                    fragment.binding.refreshLayout.isEnabled = z
                    fragment.binding.refreshLayout.isRefreshing = false
                    fragment.mAdapter.loadMoreModule.loadMoreComplete()
                    fragment.mAdapter.setList(fragment.messageList)
                    // After a reset, the view scrolls so the last item is visible. It
                    // smooth-scrolls to that item when it lies outside the attached children, or
                    // scrolls by its top offset when it is already laid out.
                    if (reset) {
                        val v = fragment.mAdapter.recyclerView
                        val i = fragment.mAdapter.data.size - 1
                        val viewLayoutPosition = v.getChildLayoutPosition(v.getChildAt(0))
                        val viewLayoutPosition2 = v.getChildLayoutPosition(v.getChildAt(v.childCount - 1))
                        when {
                            i < viewLayoutPosition -> {
                                v.smoothScrollToPosition(i)
                            }
                            i <= viewLayoutPosition2 -> {
                                (i - viewLayoutPosition).takeIf { it in 0 until v.childCount }?.let {
                                    val top = v.getChildAt(it).top
                                    v.smoothScrollBy(0, top)
                                }
                            }
                            else -> {
                                v.smoothScrollToPosition(i)
                            }
                        }
                    }
                }
            }
            // This is set inside the IO block only after the Main block returns, so it is cleared
            // after the views have been updated.
            fragment.isLoading = false
        }
    }
}
