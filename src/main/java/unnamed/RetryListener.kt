/*
 * Retry acts by the owner's runtime type: the search activity resubmits its search bar's current
 * text, the video list refreshes, and any other owner, null included, is ignored.
 */
package unnamed

import app.search.OtherSourceSearchActivity

/** "Retry" on a list's empty or error page: [owner] loads again. */
class RetryListener(private val owner: Any? = null) : OnRetryClickListener {
    override fun onRetryClick() {
        when (owner) {
            is OtherSourceSearchActivity -> owner.onSearchConfirmed(owner.binding.searchBar.text)
            is YouGuoVideoListFragment -> owner.refreshData()
        }
    }
}
