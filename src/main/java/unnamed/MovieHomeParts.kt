/*
 * Pieces of the movie-database lists. The card adapter binds the poster, rating badge and title of
 * each MovieItem. Coroutine bodies open a tapped movie's detail page and load ads on resume. The
 * multi-type lists' card providers get their click plumbing here: a card click reaches
 * ItemViewClickAction, which forwards the card's item to the owning provider's ItemClickListener2,
 * chosen by kind.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import app.search.PlayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import kotlinx.coroutines.CoroutineScope

/*
 * The parts of the movie-database lists (MovieHomeFragment: trending / upcoming / in theaters, pages of MovieTabsFragment2)
 * that its file calls and does not hold.
 */

/**
 * The movie cards of a movie-database list: poster, rating and title of each MovieItem; a click goes to [listener]
 * (MovieHomeFragment's CallbackRouter opens the movie's detail).
 */
class MovieAdapter(listener: OnItemClickListener?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.fo), LoadMoreModule {
    init {
        // Without a listener, taps on a card are not handled.
        if (listener != null) setOnItemClickListener(listener)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items that are not MovieItem are skipped, and the row keeps what it was last bound with.
        val movie = item as? MovieItem ?: return
        val poster = movie.posterPath
        // A null or blank poster path starts no image request.
        if (!poster.isNullOrBlank()) {
            // DiskCacheStrategy.ALL keeps both the downloaded and the transformed poster on disk,
            // so scrolling back reuses them.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(POSTER_BASE_URL + poster).centerCrop()
                .placeholder(R.drawable.c1)
                .into(holder.getView<ImageView>(R.id.ql))
        }
        // These card parts are hidden on every bind.
        holder.getView<View>(R.id.ti).visibility = View.GONE
        holder.getView<TextView>(R.id.wi).visibility = View.GONE
        val rating = movie.rating
        if (rating != null) {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
            // The rating shows one decimal place: 7.46 gives 7.5 and 8 gives 8.0. The decimal
            // separator follows the default locale.
            holder.getView<SlantedTextView>(R.id.ua).setText(String.format("%.1f", rating))
        } else {
            // Without a rating the badge is hidden, so a reused row does not show another movie's
            // rating.
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
        }
        // A movie without a title falls back to its name.
        holder.getView<TextView>(R.id.a15).text = movie.title ?: movie.name
        holder.getView<TextView>(R.id.zh).visibility = View.GONE
    }

    companion object {
        /** Where the movie database's poster paths are served (as MovieCardAdapter and MovieDetailFragment2 load them). */
        const val POSTER_BASE_URL = "http://image.tmdb.org/t/p/w500"
    }
}

/** A movie of the list opens its detail page (PlayerActivity with the "movie" extra: MovieDetailFragment2). */
class MovieItemClickCoroutine(
    private val fragment: MovieHomeFragment,
    private val movie: MovieItem,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fragment that is no longer attached has no context, and the tap is dropped.
        val context = fragment.context ?: return
        PlayerActivity.LAUNCHER.launchMovie(context, movie)
    }
}

/** On each visible resume, the list's ads are loaded in the background (the ad stand-in loads none). */
class ResumeLoadJob(
    private val fragment: MovieHomeFragment,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsHub.loadAdInBackground(fragment)
    }
}

/**
 * The native ad that belongs after the [insertAt]-th movie of the list. The ad stand-in has none to fill, so the list
 * keeps its movies only.
 */
class AdLoadJob(
    private val insertAt: Int,
    private val fragment: MovieHomeFragment,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnalyticsHub.loadAdInBackground(fragment)
    }
}

/** The card listener of the multi-type lists' item providers (MediaCardProvider, MovieCardProvider). */
fun interface ItemClickListener2 {
    /**
     * A fun interface, so a provider's listener can be given as a lambda.
     */
    fun click(item: Any)
}

/** A card's click goes to its provider's listener with the card's item ([kind] 1: MovieCardProvider). */
class ItemViewClickAction(private val owner: Any, private val item: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Only kind 1 is handled; any other kind makes the click do nothing. The cast expects
            // owner to be a MovieCardProvider for that kind.
            1 -> (owner as MovieCardProvider).listener.click(item)
        }
    }
}
