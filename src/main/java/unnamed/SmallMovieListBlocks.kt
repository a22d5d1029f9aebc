/*
 * Three suspend function objects carry the outcomes of one page request of the short-video grid
 * into SmallMovieListFragment. RequestCollectBlock only counts and stores, and does no UI work, so
 * it runs on whatever thread collects. RequestCatchBlock and RequestEachBlock switch to the main
 * thread before touching the spinner, the status page and the adapter. All three write the
 * fragment's shared state: its loading flag, its two counters, its item list and its adapter.
 */
package unnamed

import ggg.dd.databinding.FragmentYouguoVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

/*
 * The steps of the type-23 grid's page request (SmallMovieListFragment.requestData): a failed
 * request, each video as it is collected, and each video shown.
 */

/** A failed page: the spinner stops; an empty grid shows the error page, a filled one a failed "load more". */
class RequestCatchBlock(private val fragment: SmallMovieListFragment, continuation: Any?) :
    suspend (FlowCollector<Video>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Video>, error: Throwable) {
        // The error is only logged, not rethrown or emitted, and the collector parameter is never
        // used.
        Timber.d(error)
        withContext(Dispatchers.Main) {
            // The loading flag is cleared here on failure and in RequestEachBlock on success.
            fragment.loading = false
            (fragment.binding as FragmentYouguoVideoBinding).refreshLayout.isRefreshing = false
            // With no adapter, only the flag and the spinner are reset.
            val adapter = fragment.adapter ?: return@withContext
            // An empty adapter means nothing from any page is shown yet, so the whole screen
            // becomes the error page; otherwise the rows already shown stay.
            if (adapter.data.isEmpty()) fragment.statusManager?.showErrorLayout()
            else adapter.loadMoreModule.loadMoreFail()
        }
    }
}

/** Each video of the page is counted and kept. */
class RequestCollectBlock(private val fragment: SmallMovieListFragment, continuation: Any?) : suspend (Video) -> Unit {
    override suspend fun invoke(video: Video) {
        // totalCount counts every collected video, while visibleCount (RequestEachBlock) counts
        // only the ones shown. The cast throws ClassCastException if items is not an ArrayList.
        fragment.totalCount++
        @Suppress("UNCHECKED_CAST")
        (fragment.items as ArrayList<Any>).add(video)
    }
}

/** Each video is shown: the grid replaces the loading page, the spinner stops and "load more" is on again. */
class RequestEachBlock(private val fragment: SmallMovieListFragment, continuation: Any?) : suspend (Video) -> Unit {
    override suspend fun invoke(video: Video) {
        withContext(Dispatchers.Main) {
            // This runs for every video. After the first one, showSuccessLayout does nothing,
            // because StatusLayoutManager.show returns when the content view is already the
            // current view.
            fragment.visibleCount++
            fragment.statusManager?.showSuccessLayout()
            (fragment.binding as FragmentYouguoVideoBinding).refreshLayout.isRefreshing = false
            val adapter = fragment.adapter ?: return@withContext
            // addData appends one row at a time, so the grid grows as the flow emits rather than
            // once per page.
            adapter.addData(video)
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.loadMoreComplete()
            fragment.loading = false
        }
    }
}
