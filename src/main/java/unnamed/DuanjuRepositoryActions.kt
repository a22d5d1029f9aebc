/*
 * Both actions build a copy of mVideo whose medias are the screen's loaded episodes, so what is
 * stored or queued carries the full episode list.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The drama screen's like button (DuanjuDetailFragment): stores the drama with its episodes as a
 * short-video favourite (ShortVideoFavFragment lists them), or removes it; the screen's isLiked
 * follows.
 */
fun VideoDataRepository.likeOrUnlike(fragment: DuanjuDetailFragment) {
    val video = fragment.mVideo.copy(medias = fragment.episodes)
    AnalyticsEvents.trackLikeSmallVideo(video, true)
    // isLiked takes whatever favOrDeleteSmallVideo returns, so the button follows the stored state
    // after the toggle.
    fragment.isLiked = favOrDeleteSmallVideo(video)
}

/** The drama screen's download button: queues the current episode and hides the loading dialog. */
suspend fun VideoDataRepository.download(fragment: DuanjuDetailFragment) {
    try {
        val episodes = fragment.episodes
        // An index outside the list queues nothing; with no episodes at all, every index is
        // outside.
        if (fragment.episodeIndex in episodes.indices) {
            val video = fragment.mVideo.copy(medias = episodes)
            addVideoToDownload(fragment.requireContext(), video, fragment.episodeIndex)
        } else {
            // The toast is switched to the main thread because this suspend function may run on
            // another dispatcher.
            withContext(Dispatchers.Main) { AnalyticsHub.showToast(R.string.no_data) }
        }
    } finally {
        // finally hides the dialog on both branches, and also when addVideoToDownload throws.
        fragment.hideLoadingDialog()
    }
}
