/*
 * Four coroutine bodies for the search screen, each a class implementing a suspend function type
 * that captures the activity. The first two touch views directly, so they must be run on the main
 * thread. The last two read settings in the caller's context and switch to Dispatchers.Main before
 * touching the activity.
 */
package unnamed

import android.view.View
import app.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The status layout follows the result list: results shown, loading while a search runs, else empty. */
class SearchStateUpdateTask(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Results win over the running flag: once any result is in the adapter, a search still
            // in progress does not bring back the loading layout.
            activity.mCommonAdapter.data.isNotEmpty() -> activity.refreshHelper.showSuccessLayout()
            activity.searchStarted -> activity.refreshHelper.showLoadingLayout()
            else -> activity.refreshHelper.showEmptyLayout()
        }
    }
}

/** A short video was found: the entry that lists them shows. */
class ShortVideoUpdateTask(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.lySmallVideo.visibility = View.VISIBLE
    }
}

/** Loads the sources the search asks, then searches for the key the screen was opened with. */
class ShortsSourceLoadTask(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sources = AppConfigHelper.getSearchMovieTypeList()
        // Sources are added before the search starts so that search sees them; a null keyword
        // means no search.
        withContext(Dispatchers.Main) {
            activity.shortsSources.addAll(sources)
            activity.keyword?.let { activity.searchData(it) }
        }
    }
}

/** Back on the screen: the short-video entry shows when the settings allow it or short videos were found. */
class SearchResumeTask(private val activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both settings must allow it: the no-access flag, or a null or empty watch source list,
        // hides the entry unless short videos were already found.
        val allowed = !AppConfigHelper.isMetaAuthNoAccesss() && !AppConfigHelper.getMetaWatchSourceList().isNullOrEmpty()
        withContext(Dispatchers.Main) {
            val show = allowed || activity.shortVideos.isNotEmpty()
            activity.binding.lySmallVideo.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
