/*
 * Reverses the fragment's title list and mirrors playIndex so the same entry stays selected, then
 * redraws on the main thread. With no titles, it flips isSourceLoaded and updates the switch
 * instead.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateSeriesSort(
    private val fragment: TvCatalogDetailFragment
) {

    suspend fun execute() {
        if (fragment.mTvTitleAdapter.items.isNotEmpty()) {
            val list = fragment.mTvTitleAdapter.items
            list.reverse()
            // For example, with 10 items, index 2 becomes 10 - 2 - 1 = 7.
            fragment.playIndex = list.size - fragment.playIndex - 1
            withContext(Dispatchers.Main) {
                ApplyTitleAdapter(fragment, list).execute()
            }
        } else {
            fragment.isSourceLoaded = !fragment.isSourceLoaded
            withContext(Dispatchers.Main) {
                UpdateSeriesSwitch(fragment).execute()
            }
        }
    }
}
