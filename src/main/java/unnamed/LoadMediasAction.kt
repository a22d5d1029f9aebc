/*
 * Opens a bottom list popup of related videos for a player fragment, and does nothing once the
 * fragment has no context.
 */
package unnamed

import app.popup.VideoListPopup
import com.lxj.xpopup.XPopup

/** Shows a player screen's related videos in the bottom list popup, titled with the current video. */
class LoadMediasAction(
    private val medias: List<Video>,
    private val fragment: TimedPlayerFragment<*>,
    private val media: Video?
) {
    fun execute() {
        val context = fragment.context ?: return
        // The popup gets its own copy of the list and is destroyed on dismiss, so each execute
        // builds a fresh one.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(VideoListPopup(context, media?.title, medias.toMutableList(), null))
            .show()
    }
}
