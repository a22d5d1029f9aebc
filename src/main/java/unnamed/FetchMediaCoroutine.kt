/*
 * Resolves the input string to a play URL and emits each of its URLs in order as a flow.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchMediaCoroutine(private val data: String) {
    fun run(): Flow<String> {
        // The flow is cold, so resolution runs again on every collection, not when run() is
        // called.
        return flow {
            val playUrl = PlayUrlResolver()
                .resolve(data)
            playUrl.setTimeout(60, true)
            val list = playUrl.urls
            if (list == null || list.isEmpty()) return@flow
            for (item in list) {
                emit(item)
            }
        }
    }
}
