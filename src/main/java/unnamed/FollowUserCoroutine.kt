/*
 * Tracks the item through AnalyticsEvents and calls favOrDeleteSmallVideoUser. It then shows a
 * long follow-success toast on Dispatchers.Main, using the fragment's string resources.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ShortVideoFavFragment as DuanJuFavListFragment

private suspend inline fun followUser(item: Video, fragment: DuanJuFavListFragment) {
    AnalyticsEvents.trackLikeSmallVideo(item, false)
    VideoDataRepository.favOrDeleteSmallVideoUser(item)

    withContext(Dispatchers.Main) {
        AnalyticsHub.showToastLong(fragment.getString(R.string.follow_success))
    }
}
