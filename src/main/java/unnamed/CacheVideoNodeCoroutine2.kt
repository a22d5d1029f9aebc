/*
 * Loads the playable address for the fragment's current drama episode node. `load` shows the
 * loading state and moves to the IO dispatcher, where `CacheNodeLoader` sets the fragment's
 * `source` and `nodeIndex` and collects the source's `cacheVNode` flow. Each emitted `VideoNode`
 * goes to `CacheNodeCollector`, which launches `DuanjuCacheNodeCoroutine` on the fragment's
 * `lifecycleScope` with the same `byNodeId` and `notifyChange` flags.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

// 缓存视频节点协程
class CacheVideoNodeCoroutine2(
    private val fragment: DuanjuDetailFragment,
    private val byNodeId: Boolean,
    private val notifyChange: Boolean
) {
    suspend fun load() {
        try {
            fragment.showLoading()

            // 切换到 IO 协程加载缓存节点
            withContext(Dispatchers.IO) {
                CacheNodeLoader(fragment, byNodeId, notifyChange).load()
            }
        } catch (e: Exception) {
            // Exceptions thrown by the loader end here and are only logged, such as a null nodes
            // list hitting `!!` or a failure inside the collector, since the flow's `catch` only
            // covers upstream errors.
            Timber.e(e)
        }
    }

    class CacheNodeLoader(
        private val fragment: DuanjuDetailFragment,
        private val byNodeId: Boolean,
        private val notifyChange: Boolean
    ) {
        suspend fun load() {
            with(fragment) {
                source = AppConfigHelper.getSource(video.source)
                nodeIndex = if (byNodeId) {
                    VideoDataRepository.getVNodeIndex(video.id, video.source)
                } else {
                    nodeIndex
                }

                // An out-of-range index falls back to the first node: with 3 nodes, a stored index
                // of 5 or -1 becomes 0, while 2 stays 2.
                nodeIndex = if (nodeIndex < 0 || nodeIndex >= video.nodes!!.size) 0 else nodeIndex

                //播放地址
                val flow2 = source.cacheVNode(video, video.nodes!![nodeIndex], null)

                flow2
                    .catch { e ->
                        Timber.e(e.toString())
                        // The toast is launched on `lifecycleScope` rather than shown from the IO
                        // context, and the flow then completes without emitting.
                        fragment.lifecycleScope.launch {
                            AnalyticsHub.showToast(R.string.net_error)
                        }
                    }
                    .collect(CacheNodeCollector(fragment, byNodeId, notifyChange))
            }
        }

        class CacheNodeCollector(
            private val fragment: DuanjuDetailFragment,
            private val byNodeId: Boolean,
            private val notifyChange: Boolean
        ) : FlowCollector<VideoNode> {

            override suspend fun emit(value: VideoNode) {
                Timber.i(value.toString())
                with(fragment) {
                    // Launching rather than calling lets `emit` return at once, so each emitted
                    // node starts its own coroutine and the flow is not held up by it.
                    lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST") (DuanjuCacheNodeCoroutine(fragment, value, byNodeId, notifyChange, null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
            }
        }
    }
}

/** The drama the fragment shows (its mVideo). */
private val DuanjuDetailFragment.video: Video get() = mVideo
