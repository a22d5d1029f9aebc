/*
 * Small blocks the movie search screen runs. A flow block emits the repository's first page of
 * results. Coroutine blocks open a chosen movie or ask AnalyticsHub to load ads for the fragment.
 * A row click listener dispatches by kind to the fragment's detail opener.
 */
package unnamed

import android.view.View
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/*
 * The parts of the movie-database search screen (SearchFragment, FragmentHostActivity2 type 24) that its files call
 * and do not hold.
 */

/** One movie of the search page; ResultAppender turns it into the list's MovieItem. */
data class ResponseItem(
    var id: String? = null,
    var title: String? = null,
    var name: String? = null,
    @SerializedName("poster_path") var posterPath: String? = null,
    @SerializedName("vote_average") var rating: Double? = null,
)

/** The flow block of the search: the first page of movies matching [query]. */
class SearchQueryCoroutine(
    private val repository: MovieRepository,
    private val query: String,
    continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Emits exactly one value, whatever searchMovies returns for page 1. This block never
        // fetches later pages.
        collector.emit(repository.source.searchMovies(query, 1))
    }
}

/** A found movie opens its detail page (PlayerActivity with the "movie" extra). */
class OpenMovieCoroutine(
    private val fragment: SearchFragment,
    private val movie: MovieItem,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fragment that is no longer attached to a context opens nothing.
        val context = fragment.context ?: return
        PlayerActivity.LAUNCHER.launchMovie(context, movie)
    }
}

/** On a visible resume with results, the list's ads are loaded in the background (the ad stand-in loads none). */
class SearchResumeCoroutine(
    private val fragment: SearchFragment,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsHub.loadAdInBackground(fragment)
    }
}

/** The native ad after the [index]-th result; the ad stand-in has none to fill. */
class NativeAdLoader(
    private val index: Int,
    private val fragment: SearchFragment,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Makes the same background ad load as the resume block, for the whole fragment.
        AnalyticsHub.loadAdInBackground(fragment)
    }
}

/** The row listener of a list ([kind] 5: SearchFragment's results, a click opens the movie). */
class AdapterCallback(private val owner: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only kind 5 acts, and other kinds ignore the click. A row whose item is not a MovieItem
        // is ignored, and for kind 5 owner must be a SearchFragment or the cast throws.
        when (kind) {
            5 -> {
                val movie = adapter.getItem(position) as? MovieItem ?: return
                SearchFragment.openDetail(owner as SearchFragment, movie)
            }
        }
    }
}
