package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The address a feed video plays from, found the way the short-video lists find it: the video's
 * first media, else the first media of the video as its source loads it, resolved through the
 * source when its address is blank; a video with neither falls back to its own url. Null when
 * nothing is found or the source fails.
 */
suspend fun feedPlayUrl(video: Video): String? = withContext(Dispatchers.IO) {
    try {
        val source = AppConfigHelper.getSource(video.source)
        val media = video.medias?.firstOrNull()
            ?: source.loadVideo(video, null).firstOrNull()?.medias?.firstOrNull()
        when {
            media == null -> video.url?.takeIf { it.isNotBlank() }
            media.url.isNotBlank() -> media.url
            else -> source.getMediaFlow(media, null).firstOrNull()?.url?.takeIf { it.isNotBlank() }
        }
    } catch (e: Exception) {
        Timber.d(e)
        null
    }
}
