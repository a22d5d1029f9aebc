/*
 * Tracks the video, toggles its user's favourite state in the repository, then toasts success on
 * the main thread.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun JieShuoListFragment.followUser(metaUser: Video) {
    AnalyticsEvents.trackLikeSmallVideo(metaUser, false)
    VideoDataRepository.favOrDeleteSmallVideoUser(metaUser)
    withContext(Dispatchers.Main) {
        AnalyticsHub.showToast(getString(R.string.follow_success))
    }
}
