/*
 * Glue for the movie-database detail page. Adapter extensions let its list replacement and click
 * listeners be set as properties. One step shows the loading dialog, and another clears it and
 * fetches the similar movies. TrailerUpdateCoroutine stores the trailers in mTrailers before
 * PlayClickListener reads them. A play-list tap copies the page's entries into
 * AppConfigHelper.mWebMedias before PlayerActivity starts with the entry's index.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/*
 * The parts of the movie-database detail page (MovieDetailFragment2) that its file calls and does not hold.
 */

/** The list's items, replaced as a whole. */
fun <T> BaseQuickAdapter<T, *>.setItems(items: Collection<T>?) = setList(items)

/** Clicks on this child view of each row go to the item listener (see [onItemClickListener]). */
fun BaseQuickAdapter<*, *>.setEmptyViewId(viewId: Int) = addChildClickViewIds(viewId)

/** The row listener; clicks on the child views named by setEmptyViewId go to it as well. */
var BaseQuickAdapter<*, *>.onItemClickListener: OnItemClickListener?
    get() = getOnItemClickListener()
    set(listener) {
        setOnItemClickListener(listener)
        // Child clicks are wrapped to call the same item listener with the same adapter, view and
        // position; setting null clears both listeners.
        setOnItemChildClickListener(listener?.let { l -> com.chad.library.adapter.base.listener.OnItemChildClickListener { a, v, p -> l.onItemClick(a, v, p) } })
    }

/** The play-list entry's address, as the detail page saves it. */
val Media.link: String? get() = url

/** Runs the Java body that shows a movie's title, summary and trailers (MovieDetailFragment2's detail flow). */
suspend fun TrailerLoaderCoroutine(fragment: MovieDetailFragment2, source: TrailerDataSource) {
    // invokeSuspend runs the body directly on the caller's coroutine and thread instead of
    // launching a new coroutine.
    TrailerLoaderCoroutine(fragment, source, null).invokeSuspend(Unit)
}

/** The detail page waits for its movie: the loading dialog shows until [loadMovieExtras]. */
fun loadSeries(fragment: MovieDetailFragment2) {
    // The dialog stays up until loadMovieExtras hides it, whether the detail request loaded or
    // failed.
    fragment.showLoading()
}

/** After the detail request (loaded or failed): the loading dialog goes and the similar movies are listed. */
fun loadMovieExtras(fragment: MovieDetailFragment2) {
    fragment.hideLoadingDialog()
    // The movie id is sent in string form. An error is logged by catch, which ends the flow and
    // leaves the similar list as it was. Each result replaces the similar list as a whole.
    // Collection runs in lifecycleScope, so it stops when that scope is cancelled.
    MovieRepository.taobao().similar(fragment.mMovie.id.toString())
        .catch { Timber.e(it) }
        .onEach { fragment.mSimiAdapter.setItems(it.items) }
        .launchIn(fragment.lifecycleScope)
}

/** Keeps the movie's trailers for the play button, which shows only when there is one. */
class TrailerUpdateCoroutine(
    private val fragment: MovieDetailFragment2,
    private val trailers: List<TrailerEntry>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mTrailers = trailers
        // GONE rather than INVISIBLE, so the button also gives up its space when there are no
        // trailers.
        fragment.binding.ytPlay.visibility = if (trailers.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** The play button: the first trailer plays in the page's player area. */
class PlayClickListener(private val fragment: MovieDetailFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        // No trailer, or a first trailer without a key, makes the tap do nothing.
        val trailer = fragment.mTrailers.firstOrNull() ?: return
        val key = trailer.key ?: return
        val container = fragment.binding.playerContainer
        // Earlier players are removed first, so repeated taps leave a single WebView in the
        // container.
        container.removeAllViews()
        val web = WebView(fragment.requireContext())
        // Script is switched on before the embed page is loaded, so the page's scripts can run.
        web.settings.javaScriptEnabled = true
        container.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The trailer's key is appended to the embed base to form the page that fills the
        // container.
        web.loadUrl(TRAILER_EMBED_URL + key)
    }

    companion object {
        const val TRAILER_EMBED_URL = "https://www.youtube.com/embed/"
    }
}

/** A play-list entry: the list goes to the play-only player, which starts at the entry. */
class SeriesClickListener(private val fragment: MovieDetailFragment2) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val medias = fragment.mSeriesAdapter.data
        // A position outside the current list, for instance after the list was replaced, is
        // ignored instead of throwing.
        if (position !in medias.indices) return
        val media = medias[position]
        // A missing poster path or link is saved as an empty string.
        AnalyticsHub.savePlayInfo(fragment.mMovie.posterPath.orEmpty(), media.title, media.link.orEmpty())
        // The shared list is emptied before this page's entries are copied in, so entries of an
        // earlier play list never stay behind.
        AppConfigHelper.mWebMedias.clear()
        AppConfigHelper.mWebMedias.addAll(medias)
        val context = fragment.requireContext()
        val intent = Intent(context, PlayerActivity::class.java)
        // The player gets the play-only mode and the starting entry as extras; position 2 starts
        // at the third entry of the copied list.
        intent.putExtra("isOnlyPlay", true)
        intent.putExtra("playIndex", position)
        context.startActivity(intent)
    }
}

/** A similar movie opens its own detail page. */
class SimilarClickListener(private val fragment: MovieDetailFragment2) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItemOrNull gives null for a position outside the list, and such a click is dropped.
        val movie = fragment.mSimiAdapter.getItemOrNull(position) ?: return
        // The similar movie's numeric id becomes a string, the form in which MovieItem keeps ids.
        val item = MovieItem(id = movie.id.toString(), title = movie.title, posterPath = movie.posterPath, rating = movie.rating)
        PlayerActivity.LAUNCHER.launchMovie(fragment.requireContext(), item)
    }
}
