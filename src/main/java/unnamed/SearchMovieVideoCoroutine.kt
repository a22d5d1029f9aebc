/*
 * Searches all configured movie sources at the same time for the first tag of the fragment's
 * video, and streams each hit into the fragment's list. The flows for the sources are merged, each
 * one's errors are swallowed on its own, and a completion hook tells the fragment that loading has
 * finished, passing the refresh flag.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.cancellable as asSafeFlow
import unnamed.DataSource3.Companion.search as fetchVideos

class SearchMovieVideoCoroutine(private val fragment: YouguoVideoFragment, private val refresh: Boolean) {
    suspend fun run() {
        // With no video or an empty tag list, nothing is searched and onLoadFinished is never
        // called.
        fragment.video?.let { video ->
            if (video.tags.isNotEmpty()) {
                val tag = video.tags[0]
                // 并发加载数据
                val flow = mutableListOf<Long>()
                flow.addAll(AppConfigHelper.getMovieTypeList())
                // flatMapMerge collects the flows for the sources concurrently, so results arrive
                // interleaved in no fixed source order.
                val mocFlows = flow.asFlow().flatMapMerge {
                    timber.log.Timber.d("搜索:名称：${AppConfigHelper.getSourceText(it)}")
                    // The catch keeps one failing source from cancelling the others.
                    fetchVideos(AppConfigHelper.getSource(it), 1, tag, null).catch {
                        timber.log.Timber.d("搜索失败:$it")
                    }
                }

                // This runs once, after every source has finished, and also on cancellation or
                // error.
                val combinedFlow = mocFlows.onCompletion {
                    // Flow 关闭时自动调用
                    fragment.lifecycleScope.launch {
                        fragment.onLoadFinished(refresh)
                    }
                }.asSafeFlow()
                combinedFlow.collect(object: SearchResultCollector<Video?>(fragment) {})
            }
        }
    }

    open class SearchResultCollector<T : Video?>(private val fragment: YouguoVideoFragment): FlowCollector<T> {
        /**
         * Each result is posted to the fragment in its own coroutine, so emit returns without
         * waiting for the list update.
         */
        override suspend fun emit(value: T) {
            timber.log.Timber.d("搜索到视频：$value")
            fragment.lifecycleScope.launch {
                fragment.updateVideoList(value)
            }
        }
    }
}
