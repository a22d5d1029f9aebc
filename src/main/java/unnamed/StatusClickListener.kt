/*
 * The search screen's retry action.
 */
package unnamed

import app.search.SearchActivity

/** "Retry" on the search's empty or error page runs the search for the current key again. */
class StatusClickListener(private val activity: SearchActivity) : OnRetryClickListener {
    override fun onRetryClick() {
        // With no keyword yet, the tap does nothing.
        activity.keyword?.let { activity.searchData(it) }
    }
}
