/*
 * Deletes every web history row from the database, then clears the history list on the main
 * thread.
 */
package unnamed

import af.db.tables.MateWebHistoryDb as MateWebHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun webHistoryClearCoroutine(fragment: WebHistoryListFragment){
    VideoDataRepository.deleteAllDbBean(MateWebHistoryEntity())
    withContext(Dispatchers.Main){
        // An empty list keeps the adapter in step with the cleared table.
        fragment.mAdapter.setList(arrayListOf())
    }
}
