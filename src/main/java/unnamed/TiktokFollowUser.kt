/*
 * Logs an analytics event for the video's user and hands the video to the repository's
 * favorite-or-delete call. It then shows the follow toast on the main dispatcher.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TiktokFollowUser(val user: Video, val fragment: TiktokPlayFragment) {
    suspend fun follow() {
        AnalyticsEvents.trackLikeSmallVideo(user, false)
        VideoDataRepository.favOrDeleteSmallVideoUser(user)

        withContext(Dispatchers.Main) {
            AnalyticsHub.showToast(fragment.getString(R.string.follow_success))
        }
    }
}
