/*
 * Loads the group rows and group names on IO one after the other, then fills the fragment's lists
 * and the adapter back on the caller's context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Reads the site groups for the group list: their rows and their names, one per group. */
class SiteGroupLoadTask(private val fragment: SiteGroupListFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rows = withContext(Dispatchers.IO) { VideoDataRepository.getAllMovieSiteGroupDb() }
        // The names are read only after the rows have been read.
        val names = withContext(Dispatchers.IO) { VideoDataRepository.getAllTagMovieSiteGroup() }
        // Clearing and refilling keeps the fragment's list objects the same, so anything holding
        // them sees the new contents.
        fragment.groups.clear()
        fragment.groups.addAll(rows)
        fragment.tags.clear()
        fragment.tags.addAll(names)
        fragment.adapter.setList(fragment.tags)
        // The dialog is hidden only on success; an exception from a read skips it.
        fragment.hideLoadingDialog()
    }
}
