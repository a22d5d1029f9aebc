/*
 * Fetches page 1 of the fragment's theme videos from its source and hands each batch to loadVideo
 * on the main thread. Fetch errors are logged and a network error toast is shown.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun themeVideosLoad(fragment: TvCatalogDetailFragment) {
    AppConfigHelper.getSource(fragment.mTheme.source).fetchThemeVideos(1, fragment.mTheme, null)
        .catch {
            Timber.d(it.toString())
            withContext(Dispatchers.Main) { AnalyticsHub.showToast(R.string.net_error) }
        }
        .collect { videos ->
            Timber.d(videos.toString())
            withContext(Dispatchers.Main) { loadVideo(fragment, videos) }
        }
    // Runs after the flow completes or its error is caught; an empty title list shows the error
    // toast instead of reloading.
    if (fragment.mTvTitleAdapter.items.isEmpty()) {
        withContext(Dispatchers.Main) { AnalyticsHub.showToast(R.string.net_error) }
    } else {
        fragment.reloadData(true)
    }
}
