/*
 * Loads detail for the fragment's current video and collects the result in the fragment's
 * lifecycle scope. The same state object goes to three handlers. The error and success handlers
 * write it, and the completion handler reads it to pick the next step. The returned job is kept in
 * fragment.loadJob.
 */
package unnamed

import kotlin.jvm.internal.Ref

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class GetVideoDataCoroutine(
    private val fragment: MovieDetailFragment,
    private val state: Ref.BooleanRef,
    private val autoPlay: Boolean,
    private val switching: Boolean,
) {

    suspend fun run(scope: CoroutineScope) {
        val gson = Gson()

        // Nodes are cleared on a copy before logging, so the log stays short and mVideo keeps its
        // nodes.
        val videoJson = Gson().toJson(fragment.mVideo.copy(nodes = null))

        Timber.i(gson.toJson(VideoPayload(videoJson, PayloadMeta())))

        fragment.prepareVideoLoad()

        val mediaFlow = fragment.source.loadDetail(fragment.mVideo, null)

        val flow = flowOnContext(
            FlowWithHandler(
            OnEachFlow(
            CatchFlow(
            mediaFlow,
            VideoDataErrorHandler(fragment, state)
            ),
            VideoDataSuccessHandler(fragment, state)
            ),
            VideoDataCompletionHandler(fragment, state, autoPlay, switching)
            ),
            Dispatchers.Default
        )

        fragment.loadJob = flow.launchCollect(fragment.lifecycleScope)
    }

}
