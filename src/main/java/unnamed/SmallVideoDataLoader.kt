/*
 * Loads page 1 of the short-video catalog from source 15 into a MovieRecommendFragment's adapter
 * when short videos are enabled; otherwise it steps the fragment's page index back by one. Items
 * are gathered into a list while the flow is collected. On completion the list is wrapped as one
 * ItemListWrapper and either inserted at the position equal to the fragment's item count or
 * appended. Empty results or load errors make the fragment load the next page while pages remain.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SmallVideoDataLoader(private val fragment: MovieRecommendFragment) {

    suspend fun load() {
        if (AppConfigHelper.mHasSmallVideo) {
            // 短视频的条目
            val smallVideoCatalog = Catalog("1", "短视频")

            // 准备接收数据
            val videos = mutableListOf<Video>()

            val videoFlow = AppConfigHelper.getSource(15L).loadCatalogVideos(1, smallVideoCatalog)

            val flow = videoFlow.catch {
                // 加载下一页
                if (fragment.pageIndex <= fragment.totalPages) {
                    fragment.loadNextPage()
                }
                it.printStackTrace()
            }.onEach {
                it.run {
                    fragment.lifecycleScope.launch {
                        videos.add(this@run)
                    }
                }
            }.onCompletion {
                try {
                    // 再次收集原始数据流以统计条目数量
                    val size = videoFlow.count()
                    // A count of zero while pages remain (pageIndex at most totalPages) moves on
                    // to the next page instead of inserting an empty row.
                    if (size == 0 && fragment.pageIndex <= fragment.totalPages) {
                        // 没有数据时加载下一页
                        fragment.loadNextPage()
                    } else if (videos.isNotEmpty()) {
                        fragment.lifecycleScope.launch {
                            val lastPosition =
                                fragment.items.size

                            // Example: with 5 items, the wrapper is inserted at index 5 when the
                            // adapter holds at least 5 entries; otherwise it is appended.
                            if (fragment.mAdapter.dataList.size > lastPosition - 1) {
                                fragment.mAdapter.insertAt(
                                    lastPosition,
                                    ItemListWrapper(videos)
                                )
                            } else {
                                fragment.mAdapter.addAll(ItemListWrapper(videos))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            flow.collect()
        } else {
            fragment.pageIndex--
        }
    }
}
