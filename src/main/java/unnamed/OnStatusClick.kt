/*
 * Retry runs the fragment's own refresh, the same path as a normal reload.
 */
package unnamed

/** A tap on the type-23 grid's empty or error page reloads it. */
class OnStatusClick(private val fragment: SmallMovieListFragment) : OnRetryClickListener {
    override fun onRetryClick() {
        fragment.refresh()
    }
}
