/*
 * Routes a list's load-more event by kind; only kind 5 acts, and any other kind ignores the event.
 */
package unnamed

import com.chad.library.adapter.base.listener.OnLoadMoreListener

/** Load-more of a list screen, by kind: 5 is the type-23 grid (SmallMovieListFragment), which loads its next page. */
class ListenerRouter(private val target: Any, private val kind: Int) : OnLoadMoreListener {
    override fun onLoadMore() {
        when (kind) {
            // target must be a SmallMovieListFragment here, or the cast throws.
            5 -> (target as SmallMovieListFragment).getData(false)
        }
    }
}
