/*
 * Logs the video's title at debug level and shows the no_data toast; nothing else happens.
 */
package unnamed

import anime.free.hd.R
import timber.log.Timber

/** What a drama screen does when the app's meta access is refused: it loads no episodes and says there is nothing to show. */
object MetaAuthHelper {
    fun onNoAccess(video: Video) {
        Timber.d("no meta access for ${video.title}")
        AnalyticsHub.showToast(R.string.no_data)
    }
}
