/*
 * Every helper reads the fragment's mVideo; loadNodes hands a drama's own media to
 * DuanjuDetailFragment.onEpisodesLoaded along with the refresh flag.
 */
package unnamed

import anime.free.hd.R

/*
 * The short-drama page's (DuanjuDetailFragment) parts by the names VideoDataCoroutine calls: whether
 * the drama has episodes, its episodes when it comes without lines, and the line load
 * (CacheVideoNodeCoroutine2) as a coroutine body.
 */

/** A drama with episodes (hasEpisode 2). */
fun DuanjuDetailFragment.isSeriesVideo(): Boolean = mVideo.hasEpisode == 2

/** A drama without lines: its own media are the episodes; none is a network error. */
fun loadNodes(fragment: DuanjuDetailFragment, refresh: Boolean, showLoading: Boolean) {
    // The dialog is hidden first, so it also goes away on the error path.
    fragment.hideLoadingDialog()
    val medias = fragment.mVideo.medias
    // A null list and an empty list both count as no episodes: only the toast shows, and
    // onEpisodesLoaded is not called.
    if (medias.isNullOrEmpty()) AnalyticsHub.showToast(R.string.net_error)
    else DuanjuDetailFragment.onEpisodesLoaded(fragment, refresh, medias)
}

/** The line load, run as VideoDataCoroutine runs it. */
suspend fun CacheVideoNodeCoroutine2.invokeSuspend() = load()
