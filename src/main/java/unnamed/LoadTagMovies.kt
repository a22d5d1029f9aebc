/*
 * Narrows the site filter popup's items to one group's sites and redisplays them from the first
 * page.
 */
package unnamed

import app.popup.MovieFilterPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The site filter popup shows only the sites of the group picked in its tag spinner. */
suspend fun loadTagMovies(popup: MovieFilterPopup) {
    // With nothing selected in the spinner, the function returns and the list is left unchanged.
    val group = popup.tagSpinner.selectedItem?.toString() ?: return
    // The database lookup runs on IO, and the set makes each membership test in the filter below
    // cheap.
    val ids = withContext(Dispatchers.IO) {
        VideoDataRepository.getAllMovieSiteGroupDbByGroupName(group).map { it.siteId }.toSet()
    }
    // Paging restarts at 1 so that the filtered list is shown from its beginning.
    popup.page = 1
    popup.clearResults()
    popup.filteredItems.addAll(popup.allItems.filter { it.siteId in ids })
    popup.loadPage(popup.page)
}
