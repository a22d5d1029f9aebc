package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ends one step of [fragment]'s grid load (MovieCommonFragment.reloadData, on the main thread):
 * stops the refresh spinner or the load-more footer, and shows the grid, or its empty layout when
 * nothing came (checked after the items added in this turn).
 */
fun reloadMovies(fragment: MovieCommonFragment, isRefresh: Boolean) {
    fragment.hideLoadingDialog()
    if (isRefresh) {
        fragment.binding.refreshLayout.isRefreshing = false
        fragment.mAdapter.loadMoreModule.isEnableLoadMore = true
    } else {
        fragment.mAdapter.loadMoreModule.loadMoreComplete()
    }
    fragment.statusLayoutManager.showSuccessLayout()
    fragment.binding.recyclerView.post {
        if (fragment.mAdapter.data.isEmpty()) fragment.statusLayoutManager.showEmptyLayout()
    }
}

/** MovieCommonFragment's page load of the current theme (loadData): runs the MovieGetData chain. */
suspend fun movieGetData(isRefresh: Boolean, fragment: MovieCommonFragment) = coroutineScope {
    launch(block = MovieGetDataCoroutine(isRefresh, fragment, null) as suspend CoroutineScope.() -> Unit)
}

/** On resume: a grid that already holds items is shown, not a loading or empty layout left from before. */
suspend fun resumeCoroutine(fragment: MovieCommonFragment) {
    if (fragment.mAdapter.data.isNotEmpty()) {
        withContext(Dispatchers.Main) { fragment.statusLayoutManager.showSuccessLayout() }
    }
}
