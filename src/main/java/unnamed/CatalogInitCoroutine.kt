/*
 * Loads the catalog screen's data away from the main thread, then fills its two tag views. It
 * reads the stored catalog list into the activity's pendingItems and catalogByTitle and gets theme
 * titles from stored config or from the source. It then fetches pages 1 and 2 for each of the
 * first two themes into itemCache, and any cached title not already in catalogByTitle goes into
 * loadedItems. All UI work is posted back through the activity's lifecycleScope, and every result
 * is written into the activity's own collections.
 */
package unnamed

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import app.search.CatalogActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the suspend function type taking a CoroutineScope, so an instance can be launched
 * directly. The scope argument is not used.
 */
class CatalogInitCoroutine(
    private val activity: CatalogActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * Drops the continuation and builds the same object as the primary constructor.
     */
    constructor(activity: CatalogActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * showProgressDialog runs on the caller's dispatcher, before the switch to Dispatchers.IO.
     */
    suspend fun run() {
        activity.showProgressDialog()

        withContext(Dispatchers.IO) {
            activity.catalogItems = AppConfigHelper.getYGCatalogList()
            // Skips items whose id is "-1" or whose title is empty. A kept item goes into
            // pendingItems and into catalogByTitle under its title; for duplicate titles the list
            // keeps both and the map keeps the last.
            activity.catalogItems?.forEach { item ->
                if (item.id != "-1" && item.title.isNotEmpty()) {
                    activity.pendingItems.add(item.title ?: "")
                    activity.catalogByTitle[item.title] = item
                }
            }

            // A non-empty stored list under key 2L is used as it is. Otherwise themes are fetched
            // from the source, page 1.
            val apiGenreTitles = AppConfigHelper.getThemeList(2L)
            if (apiGenreTitles.isNullOrEmpty()) {
                val themeFlow = activity.source.fetchThemes(1, null)
                var themeFetchFailed = false
                // On error the catch flags failure and toasts. Themes collected before the error
                // stay in selectedItems but are not stored.
                themeFlow
                    .catch {
                        themeFetchFailed = true
                        AnalyticsHub.showToast(activity.resources.getString(anime.free.hd.R.string.net_error))
                    }.collect { theme ->
                        activity.selectedItems.add(theme)
                    }
                // Storing a fully fetched theme list lets the next run take the cached branch instead.
                if (!themeFetchFailed) {
                    AppConfigHelper.setThemeList(2L, activity.selectedItems)
                }
            } else {
                activity.selectedItems.addAll(apiGenreTitles)
            }

            // A source that failed gave fewer themes than the two the catalogs are read from (its toast told
            // so): the screen stays without catalogs.
            if (activity.selectedItems.size < 2) {
                // Posted to lifecycleScope because this block runs on the IO dispatcher.
                activity.lifecycleScope.launch { activity.dismissProgressDialog() }
                return@withContext
            }

            // Cleared so results from an earlier run are not mixed in.
            activity.itemCache.clear()

            // Four fetches run in turn: pages 1 and 2 of theme 0, then of theme 1. A failed fetch
            // toasts and the rest still run. A later item with the same title overwrites an
            // earlier one.
            activity.source.fetchCatalog(
                1,
                activity.selectedItems[0]
            ).catch {
                // Launched rather than awaited, so the next fetch does not wait for the toast.
                activity.lifecycleScope.launch {
                    AnalyticsHub.showToast(activity.resources.getString(anime.free.hd.R.string.net_error))
                }
            }.collect { item ->
                activity.itemCache[item.title] = item
            }

            activity.source.fetchCatalog(
                2,
                activity.selectedItems[0]
            ).catch {
                withContext(Dispatchers.Main) {
                    AnalyticsHub.showToast(activity.resources.getString(anime.free.hd.R.string.net_error))
                }
            }.collect { item ->
                activity.itemCache[item.title] = item
            }

            activity.source.fetchCatalog(
                1,
                activity.selectedItems[1]
            ).catch {
                withContext(Dispatchers.Main) {
                    AnalyticsHub.showToast(activity.resources.getString(anime.free.hd.R.string.net_error))
                }
            }.collect { item ->
                activity.itemCache[item.title] = item
            }

            activity.source.fetchCatalog(
                2,
                activity.selectedItems[1]
            ).catch {
                withContext(Dispatchers.Main) {
                    AnalyticsHub.showToast(activity.resources.getString(anime.free.hd.R.string.net_error))
                }
            }.collect { item ->
                activity.itemCache[item.title] = item
            }

            // For example, if itemCache holds titles A, B and C and catalogByTitle holds B, then
            // loadedItems gets A and C.
            activity.itemCache.forEach {
                if (!activity.catalogByTitle.containsKey(it.key))
                    activity.loadedItems.add(it.value.title ?: "")
            }

            activity.lifecycleScope.launch {
                activity.dismissProgressDialog()

                // tagMine shows the stored catalog titles, and tagUnselect shows the fetched
                // titles not yet held.
                activity.binding.tagMine.tags = activity.pendingItems
                activity.binding.tagUnselect.tags = activity.loadedItems

                // Each listener is given the activity, so it can reach the collections filled
                // above.
                activity.binding.tagUnselect.setOnTagClickListener(UnselectTagClickListener(activity))
                activity.binding.tagMine.setOnTagClickListener(MineTagClickListener(activity))
                activity.binding.saveBtn.setOnClickListener(SaveClickListener(activity))

                val selectedColor = Color.parseColor("#ff0000")
                val unselectedBorderColor = Color.parseColor("#000000")
                val unselectedBackgroundColor = Color.parseColor("#ffffff")
                val unselectedTextColor = Color.parseColor("#999999")
                val selectedDragColor = Color.parseColor("#0000ff")
                val unselectedDragBorderColor = Color.parseColor("#000000")
                val unselectedDragBackgroundColor = Color.parseColor("#ffffff")
                val unselectedDragTextColor = Color.parseColor("#999999")
            }
        }
    }
}
