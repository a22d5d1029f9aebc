/*
 * Turns a page of server favourites into Video rows and hands them to showServerPage, or hands the
 * error to showServerError. Both helpers stop the refresh spinner and keep the activity's items
 * list in step with the adapter.
 */
package unnamed

import app.search.ItemListActivity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * One page of the server's favourites for ItemListActivity (type 0): each favourite becomes the
 * Video the grid shows; a reset replaces the list, a later page is appended.
 */
class FavoriteCallback(private val reset: Boolean, private val activity: ItemListActivity) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        // A null result is treated as an empty page.
        val page = result as PageData<FavoriteItem>?
        val videos = page?.records.orEmpty().map {
            // A favourite gives only the id, title, cover and source; the cover becomes a
            // one-element list.
            Video(id = it.objectid, title = it.title, cover = listOf(it.cover), source = it.source.toLong())
        }
        activity.showServerPage(reset, videos)
    }

    override fun onFailure(code: Int, message: String?) {
        activity.showServerError(message)
    }

    /**
     * Supplies the full generic type, so the response is parsed as a PageData of FavoriteItem.
     */
    override fun getType2(): Type = object : TypeToken<PageData<FavoriteItem>>() {}.type
}

/** Shows one page of server items (12 per page: a shorter page is the last one). */
internal fun ItemListActivity.showServerPage(reset: Boolean, videos: List<Video>) {
    binding.refreshLayout.isRefreshing = false
    if (reset) items.clear()
    items.addAll(videos)
    // The adapter is given the activity's own items list, which holds every page loaded so far.
    adapter.setList(items as MutableList<Any>)
    // Example: a page of 12 keeps load-more on and completes it, while a page of 7 turns it off
    // and ends it.
    adapter.loadMoreModule.isEnableLoadMore = videos.size >= 12
    if (videos.size >= 12) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
    // An empty list after a reset shows the empty page, not the error page.
    if (items.isEmpty()) statusLayoutManager.showEmptyLayout() else statusLayoutManager.showSuccessLayout()
}

/** A failed page: the server's message, and the error page when nothing is shown yet. */
internal fun ItemListActivity.showServerError(message: String?) {
    binding.refreshLayout.isRefreshing = false
    // The footer switches to its failed state for the page that was being loaded.
    adapter.loadMoreModule.loadMoreFail()
    AnalyticsHub.showToast(message)
    // Rows already shown stay on screen when a later page fails.
    if (items.isEmpty()) statusLayoutManager.showErrorLayout()
}
