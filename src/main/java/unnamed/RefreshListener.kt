/*
 * Maps a pull-to-refresh to the owner's own reload method by its type; an owner of any other type
 * is ignored.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh listener that several lists share: asks [owner] to load its first page
 * again. [id] names the call site.
 */
class RefreshListener(private val owner: Any, private val id: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The types are checked in order, so an owner matching two listed types gets only the
        // first branch.
        when (owner) {
            is SearchFragment -> owner.loadSearchResults()
            is MovieAllFeatureFragment -> owner.loadVideos(true)
            is MovieCommonFragment -> owner.showRefreshing()
            is YouGuoVideoListFragment -> owner.refreshData()
            is DoubanTopFragment -> owner.refreshData()
            // The user-site search runs its current text again.
            is app.search.OtherSourceSearchActivity -> owner.onSearchConfirmed(owner.binding.searchBar.text)
        }
    }
}
