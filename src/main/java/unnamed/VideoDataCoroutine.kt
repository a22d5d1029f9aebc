/*
 * Loads a video's full details from its configured source, then picks how its episode nodes are
 * obtained. invokeSuspend shows loading, resolves and stores the source, and sets the title. On IO
 * it cancels any earlier source job and starts a new loading flow collected in the fragment's
 * lifecycle scope. On completion, a missing node list goes to loadNodes, a filled one to the cache
 * coroutine, and a failed load shows a network error toast.
 */
package unnamed

import android.text.Html
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.CacheVideoNodeCoroutine2 as CacheVideoNodeCoroutine

class VideoDataCoroutine(
    private val fragment: DuanjuDetailFragment,
    private val refresh: Boolean,
    private val showLoading: Boolean,
) {
    suspend fun invokeSuspend() {
            fragment.showLoading()

            val source = AppConfigHelper.getSource(fragment.mVideo.source)
            fragment.source = source

            fragment.binding.videoName.text = Html.fromHtml(fragment.mVideo.title)

            var success = false

            withContext(Dispatchers.IO) {
                // the video is logged without its nodes
                Timber.d(Gson().toJson(LoginedEntity(Gson().toJson(fragment.mVideo.copy(nodes = null)), UserInfo2())))
                try {
                    // Cancelling the previous job stops an older load from overwriting mVideo once
                    // this one has started.
                    fragment.sourceJob?.cancel()
                } catch (e: Exception) {
                    Timber.d(e.toString())
                }
                // launchIn returns at once, so withContext finishes before any item arrives; the
                // results are handled only in the callbacks below.
                fragment.sourceJob = fragment.source.loadVideo(fragment.mVideo, null)
                    .catch {
                        success = false
                        // flowOn(IO) also moves catch, onEach and onCompletion onto IO, so UI work
                        // is relaunched in lifecycleScope.
                        fragment.lifecycleScope.launch {
                            fragment.hideLoadingDialog()
                            AnalyticsHub.showToast(R.string.net_error)
                        }
                    }
                    .onEach {
                        Timber.d("it: ${it?.id}, ${it.toString()}")
                        // Each emission replaces mVideo, so when several items arrive,
                        // onCompletion reads the last one.
                        fragment.mVideo = it
                        success = true
                    }
                    .onCompletion {
                        Timber.d("fragment.episodeIndex: ${fragment.episodeIndex}, fragment.isSeriesVideo: ${fragment.isSeriesVideo()}")

                        // success is still false if the flow completes without emitting anything,
                        // which also leads to the toast.
                        if (success) {
                            val nodes = fragment.mVideo.nodes
                            // A null node list and an empty one are handled the same way.
                            if (nodes == null || nodes.isEmpty()) {
                                fragment.lifecycleScope.launch {
                                    loadNodes(fragment, refresh, showLoading)
                                }
                            } else {

                                fragment.lifecycleScope.launch {
                                    CacheVideoNodeCoroutine(
                                        fragment,
                                        refresh,
                                        showLoading
                                    ).invokeSuspend()
                                }
                            }
                        } else {
                            fragment.lifecycleScope.launch {
                                AnalyticsHub.showToast(R.string.net_error)
                            }
                        }
                    }
                    .flowOn(Dispatchers.IO)
                    .launchIn(fragment.lifecycleScope)
            }
    }
}
