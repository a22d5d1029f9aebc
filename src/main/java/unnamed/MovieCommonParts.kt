/*
 * Helpers that MovieCommonFragment's grid load calls. A page fetch launches the MovieGetData chain
 * and waits for it to finish. Each arriving feature video passes through loadItemGroup, which ends
 * the load step through reloadData before adding the video, and a refresh empties the grid first.
 * The fragment's adapter, pageIndex, cachedItems and status layout are the state all of them
 * share; only the native-ad request leaves for the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/**
 * Ends one step of [fragment]'s grid load (MovieCommonFragment.reloadData, on the main thread):
 * stops the refresh spinner or the load-more footer, and shows the grid, or its empty layout when
 * nothing came (checked after the items added in this turn).
 */
fun reloadMovies(fragment: MovieCommonFragment, isRefresh: Boolean) {
    // The dialog is hidden on every step, whether the load was a refresh or a load-more.
    fragment.hideLoadingDialog()
    if (isRefresh) {
        fragment.binding.refreshLayout.isRefreshing = false
        // After a refresh, load-more is switched back on, so the next scroll to the end asks for
        // the following page again.
        fragment.mAdapter.loadMoreModule.isEnableLoadMore = true
    } else {
        // A load-more step only closes the footer; load-more stays on for the page after it.
        fragment.mAdapter.loadMoreModule.loadMoreComplete()
    }
    fragment.statusLayoutManager.showSuccessLayout()
    // The empty check is posted so it runs after the current main-thread turn. loadItemGroup calls
    // reloadData before addData, so a check made at once would still see an empty grid and put the
    // empty layout over the video just added.
    fragment.binding.recyclerView.post {
        if (fragment.mAdapter.data.isEmpty()) fragment.statusLayoutManager.showEmptyLayout()
    }
}

/** MovieCommonFragment's page load of the current theme (loadData): runs the MovieGetData chain. */
suspend fun movieGetData(isRefresh: Boolean, fragment: MovieCommonFragment) = coroutineScope {
    // coroutineScope returns only after the launched chain has finished, so the caller's load is
    // over when this call returns.
    launch(block = MovieGetDataCoroutine(isRefresh, fragment, null) as suspend CoroutineScope.() -> Unit)
}

/** On resume: a grid that already holds items is shown, not a loading or empty layout left from before. */
suspend fun resumeCoroutine(fragment: MovieCommonFragment) {
    // An empty grid keeps whatever layout it shows; only a filled one is switched to success, on
    // the main thread.
    if (fragment.mAdapter.data.isNotEmpty()) {
        withContext(Dispatchers.Main) { fragment.statusLayoutManager.showSuccessLayout() }
    }
}

/** A refresh of MovieCommonFragment's feature mode: the grid and its seen-item keys are emptied before page 1 comes. */
fun AppConfigHelper.refreshPages(fragment: MovieCommonFragment) {
    // The seen-item keys are cleared together with the list, so videos of the new first page are
    // not skipped as already shown.
    fragment.cachedItems.clear()
    fragment.mAdapter.setList(null)
}

/** The feature-mode fetches of MovieCommonFragment, source first. */
object DataSourceRepository {
    /** The catalogs (filters) of [category]. */
    fun fetchCatalog(dataSource: DataSource3, page: Int, category: Category): Flow<Catalog> =
        dataSource.fetchCatalog(page, category)

    /** One page of [category]'s videos, filtered by its catalogs. */
    fun fetchItems(dataSource: DataSource3, page: Int, category: Category): Flow<Video> =
        dataSource.fetchVideos(page, category)
}

/** The feature themes as a flow, one theme after another. */
class ListSource<T>(items: Iterable<T>) : Flow<T> by items.asFlow()

/**
 * One feature video joins MovieCommonFragment's grid (as MovieGetDataAddItemCoroutine does for the
 * theme grid): the load step ends, the page count rises, and a native-ad slot is asked for where
 * the settings place one.
 */
fun loadItemGroup(counter: CounterRef, fragment: MovieCommonFragment, refresh: Boolean, nativeUnitShowIndex: List<Int>, video: Video) {
    MovieCommonFragment.reloadData(fragment, refresh)
    /**
     * Counts the videos this load has delivered; the caller reads the count through the shared
     * reference.
     */
    counter.value++
    val index = ++fragment.pageIndex
    /**
     * pageIndex was raised just before this check: with nativeUnitShowIndex [3, 8] and pageIndex
     * 2, the index becomes 3 and an ad slot is requested for 3; at 4 no request is made.
     */
    if (nativeUnitShowIndex.contains(index)) {
        // The request runs on IO inside the fragment's lifecycleScope, so it ends with the
        // fragment's lifecycle and keeps the main thread free.
        fragment.lifecycleScope.launch(Dispatchers.IO, block = RequestAdCoroutine(index, fragment, null) as suspend CoroutineScope.() -> Unit)
    }
    fragment.mAdapter.addData(video)
}
