/*
 * The error page's retry calls ItemListActivity.refresh, which reloads the first page.
 */
package unnamed

import app.search.ItemListActivity

/** The retry on ItemListActivity's error page: reloads the first page. */
class RefreshErrorHandler(private val activity: ItemListActivity) : OnRetryClickListener {
    override fun onRetryClick() = activity.refresh()
}
