/*
 * Main-thread helpers for the live page: set the header title, append each video's media to the
 * source list without duplicates, then hide the progress marks and start playback. Each switches
 * to the main dispatcher itself, so callers may run on any thread.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The live page's (LiveDetailFragment) parts by the names LiveDetailVideoLoader.loadAllVideos
 * reads: the match's videos, its header, each loaded video's media joining the source list, and
 * the start of playback once sources are there.
 */

/** The match's videos (one per source), as the page got them. */
val LiveDetailFragment.mVideo: List<Video> get() = videos

/** The page's header: the match's title from its first video, until a loaded one replaces it. */
suspend fun LiveDetailFragment.loadLiveDetail() = withContext(Dispatchers.Main) {
    // Only fills an empty title, so a title already set from a loaded video is kept.
    videos.firstOrNull()?.let { if (binding.detailTitle.text.isNullOrEmpty()) binding.detailTitle.text = it.title }
}

/** A loaded video's media, each backup after its primary, join the source list once each. */
suspend fun LiveDetailFragment.loadMediaDetails(medias: List<Media>, video: Video) = withContext(Dispatchers.Main) {
    for (media in medias) {
        for (item in listOf(media) + media.backup.orEmpty()) {
            // Uses the same Media-equality check as postUrlResult, so loading by either path never
            // duplicates a row.
            if (!pendingSources.contains(item)) {
                pendingSources.add(item)
                playerSourceAdapter.addData(item)
            }
        }
    }
}

/** Once sources are there, the loading marks go and the current source plays (unless one already does). */
suspend fun LiveDetailFragment.loadPlayerState() = withContext(Dispatchers.Main) {
    binding.playerPb.hide()
    playController.hidePb()
    // An empty source list, or a player that is already running, leaves playback as it is.
    if (!binding.detailPlayer.isPlaying && playerSourceAdapter.data.isNotEmpty()) playSource(sourcePosition, true)
}
