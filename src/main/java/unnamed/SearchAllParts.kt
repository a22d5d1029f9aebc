/*
 * Helpers for the flow-based search: the flow is made cancellable and reports its end to a
 * handler, and each match takes a slot in the site adapter. An AtomicInteger shared by
 * MatchedSourceCoroutine and DetailResultCollector carries that slot from the add to the later
 * replacement. Replacements are launched in lifecycleScope, so they are dropped once the
 * fragment's lifecycle is destroyed.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/*
 * The movie detail page's search for the same title on all sites (MovieSearchAllCoroutine): each
 * match is added to the page's site list and filled in once its detail has loaded.
 */

/** The search flow stops as soon as the page cancels its search job. */
fun <T> prepareFlow(flow: Flow<T>): Flow<T> = flow.cancellable()

/** When the search over all sites ends, however it ends, [handler] is told. */
fun FlowWithHandler(flow: Flow<Video>, handler: SearchErrorCollector): Flow<Video> =
    flow.onCompletion { handler.handle(this, it) }

/** A match's detail could not be loaded: it is logged and the match keeps its placeholder. */
fun DetailErrorHandler(): suspend FlowCollector<Video>.(Throwable) -> Unit = { e ->
    Timber.d("search detail error: $e")
}

/**
 * Null when the source list has no adapter or one of another type; callers then do nothing.
 */
private fun MovieDetailFragment.siteList(): VideoSourceAdapter? =
    binding.recyclerSource.adapter as? VideoSourceAdapter

/** A match joins the page's site list (its episodes still "...") and [index] records where. */
class MatchedSourceCoroutine(
    private val video: Video,
    private val fragment: MovieDetailFragment,
    private val index: AtomicInteger,
) {
    fun run() {
        val sites = fragment.siteList() ?: return
        sites.addData(VideoSourceEntity(video, "..."))
        // Right after addData the new entry is last, so with 3 entries the slot is index 2.
        index.set(sites.data.size - 1)
    }
}

/** The loaded detail of a match replaces its placeholder, labelled with its last episode. */
class DetailResultCollector(
    private val fragment: MovieDetailFragment,
    private val index: AtomicInteger,
    private val match: Video,
) : FlowCollector<Video> {
    override suspend fun emit(value: Video) {
        fragment.lifecycleScope.launch {
            val sites = fragment.siteList() ?: return@launch
            val position = index.get()
            // The slot is checked again before writing: if the list shrank, or that slot now holds
            // a video with another id, the detail is dropped rather than written over the wrong
            // row.
            if (position !in sites.data.indices || sites.data[position].video.id != match.id) return@launch
            sites.setData(position, VideoSourceEntity(value, value.medias?.lastOrNull()?.title.orEmpty()))
        }
    }
}
