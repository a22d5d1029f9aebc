/*
 * Empties the pending, day and group collections and both adapters together on the main thread,
 * resetting list state before reloading.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SportListFragment.initVideoData() {
    withContext(Dispatchers.Main) {
        pending.clear()
        dayKeys.clear()
        dayItems.clear()
        dayPositions.clear()
        sportGroups.clear()
        mDayAdapter.replaceAll(ArrayList())
        mAdapter.replaceAll(ArrayList())
    }
}
