/*
 * Fills in a video's playable media in the owner's lifecycle scope and then adds it to the
 * fragment's pager. load fetches details only when the video has no medias, and does nothing
 * otherwise. The value emitted last is kept in result, and onCompletion passes it to resolveMedia.
 * That method adds the video directly if the first media already has a URL; otherwise it parses
 * that media and adds the video once per parsed media.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class FullVideoInfoLoader (
    private val video: Video,
    private val owner: TiktokPlayFragment,
    private val forceReload: Boolean,
) {
    private var result: Video? = null // 暂存第一个请求的结果

    fun load() {
        //解析视频的真实地址
        if (video.medias.isNullOrEmpty()) {
            Timber.d(video.title)
            (
                AppConfigHelper.getSource(video.source).fetchVideo(video, null)
                    .catch { e ->
                        e.printStackTrace()
                        Timber.e(e.toString())
                    }
            )
                .onCompletion { resolveMedia(result) }
                .onEach {
                    // Each emission overwrites result, so only the last one reaches resolveMedia.
                    result = it
                    Timber.d(it.toString())
                }
                .flowOn(Dispatchers.IO)
                .launchIn(owner.lifecycleScope)
        }
    }
    private suspend fun resolveMedia(current: Video?) {
        // Errors are caught upstream, so onCompletion still runs, and a failed fetch arrives here
        // as null.
        if (current == null) return

        val medias = current.medias
        if (medias.isNullOrEmpty() || medias.isEmpty()) return

        // 情况1：已有 URL
        if (!medias[0].url.isBlank()) {
            Timber.d("media url ready")
            owner.addVideoToPager(result!!, forceReload)
            return
        }
        // 情况2：需要二次请求
        if (medias.isNotEmpty()) {
            Timber.d(video.title)
            (DataSource3.parseMedia(AppConfigHelper.getSource(current.source), medias[0]).catch { e ->
                    e.printStackTrace()
                    Timber.e(e.toString())
                }).collect { media ->
                    current.medias = mutableListOf(media)
                    Timber.d(media.toString())
                    owner.addVideoToPager(current, forceReload)
                }
        }
    }
}

/** The feed's add-a-video step as this loader names it (TiktokPlayFragment.addVideo: appended to the pager). */
private fun TiktokPlayFragment.addVideoToPager(video: Video, loadMore: Boolean) = addVideo(video, loadMore)
