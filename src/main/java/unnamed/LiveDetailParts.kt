/*
 * Extensions and small classes for LiveDetailFragment. postUrlResult builds the source list from
 * each video's site, playSourceTask resolves one source and can play it, and retryPlayTask replays
 * the current one. Network work runs on the IO dispatcher, while list and view updates happen in
 * the caller's context, which must be the main thread. The remove-ad pieces wrap a snackbar and a
 * confirm dialog.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import anime.free.hd.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import timber.log.Timber

/*
 * The live page's (LiveDetailFragment) play tasks, its remove-ad bar and step.
 */

/**
 * Resolves one source of the live page through its video's site (DataSource3.mediaFlow): the
 * resolved address and headers replace the row's, and with [play] it plays at once. False when
 * nothing playable came back; with [play], the page's fallback (next decoder or source) then runs.
 */
suspend fun LiveDetailFragment.playSourceTask(media: Media, play: Boolean): Boolean {
    // Only the first video's site resolves every source, whichever video the media came from.
    val video = videos.firstOrNull()
    var resolved: Media? = null
    if (video != null) {
        withContext(Dispatchers.IO) {
            // catch logs a failure and ends the flow; collect keeps the first emission but still
            // drains the rest.
            AppConfigHelper.getSource(video.source).mediaFlow(media)
                .catch { Timber.e(it) }
                .collect { if (resolved == null) resolved = it }
        }
    }
    val found = resolved
    // A blank resolved url counts as nothing playable, the same as no emission at all.
    if (found == null || found.url.isBlank()) {
        if (play) fallbackPlay(null)
        return false
    }
    // The row's media is changed in place, so the adapter's item now holds the resolved address
    // and headers.
    media.url = found.url
    media.header = found.header
    if (play) playUrl(found.url, 0, true, false)
    return true
}

/** The retry button: the current source is resolved and played again. */
suspend fun LiveDetailFragment.retryPlayTask() {
    // An empty list, or a position outside it, returns without resolving anything.
    if (sourcePosition !in playerSourceAdapter.data.indices) return
    playSourceTask(playerSourceAdapter.getItem(sourcePosition), true)
}

/**
 * The live page's sources: each of its videos is loaded from its site (DataSource3.fetch) and its
 * media, each backup after its primary, join the source list once each; the first video's title
 * heads the page. Returns the source to start with (the first); throws when no video gave a
 * source, so the page shows its play-address error.
 */
suspend fun LiveDetailFragment.postUrlResult(videos: List<Video>): Int {
    for (video in videos) {
        // Stays the input video when the fetch fails or emits nothing; when there are several
        // emissions, the last one wins.
        var detail = video
        withContext(Dispatchers.IO) {
            AppConfigHelper.getSource(video.source).fetch(video, null)
                .catch { Timber.e(it) }
                .collect { detail = it }
        }
        if (videos.indexOf(video) == 0) binding.detailTitle.text = detail.title
        for (media in detail.medias.orEmpty()) {
            for (item in listOf(media) + media.backup.orEmpty()) {
                // Duplicates are found by Media equality, so a backup already added as another
                // source's primary appears only once.
                if (!pendingSources.contains(item)) {
                    pendingSources.add(item)
                    playerSourceAdapter.addData(item)
                }
            }
        }
    }
    check(playerSourceAdapter.data.isNotEmpty()) { "no play source" }
    return 0
}

/**
 * The live page's remove-ad bar (SnackbarUtil's bar): [positive] runs on its action. The bar
 * closing by itself, or not showing at all, leaves the page as it is, so [negative] (the page's
 * "leave" choice) has no trigger in this bar.
 */
object AdSnackbar {
    fun showRemoveAdSnackbar(scope: CoroutineScope, view: View, positive: () -> Unit, negative: () -> Unit) =
        SnackbarUtil.showRemoveAdSnackbar(scope, view, positive) {}
}

/** The live page's remove-ad step: a dialog whose confirm asks the host for the remove-ad reward (BaseFragment.requestRemoveAd). */
class RemoveAdFragment : DialogFragment() {
    /**
     * When the parent is not a BaseFragment, confirm only closes the dialog; cancel passes no
     * listener and just closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.remove) + getString(R.string.ad))
            .setPositiveButton(R.string.confirm) { _, _ -> (parentFragment as? BaseFragment<*>)?.requestRemoveAd {} }
            .setNegativeButton(R.string.cancel, null)
            .create()
}

/** A new remove-ad step for each show. */
val LiveDetailFragment.removeAdFragment: RemoveAdFragment get() = RemoveAdFragment()
