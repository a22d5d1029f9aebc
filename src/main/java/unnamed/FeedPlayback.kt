/*
 * Finds what a feed video should play, and lets the feeds move their single player view between
 * pages. feedMedia runs on Dispatchers.IO, so a main-thread caller suspends while the source
 * loads. A view can have only one parent, so removeFromParent must run before the player is added
 * to another page.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The media a feed video plays from, found the way the short-video lists find it: the video's
 * first media, else the first media of the video as its source loads it, resolved through the
 * source when its address is blank; a video with neither plays its own url. Null when nothing is
 * found or the source fails.
 */
suspend fun feedMedia(video: Video): Media? = withContext(Dispatchers.IO) {
    try {
        val source = AppConfigHelper.getSource(video.source)
        val media = video.medias?.firstOrNull()
            ?: source.loadVideo(video, null).firstOrNull()?.medias?.firstOrNull()
        when {
            // A blank url counts as none, so a video whose url is only whitespace gives null here.
            media == null -> video.url?.takeIf { it.isNotBlank() }?.let { Media(url = it) }
            media.url.isNotBlank() -> media
            else -> source.getMediaFlow(media, null).firstOrNull()?.takeIf { it.url.isNotBlank() }
        }
    } catch (e: Exception) {
        Timber.d(e)
        null
    }
}

/** Takes the view (the feeds' one shared player) out of the page it is in, if any. */
fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
