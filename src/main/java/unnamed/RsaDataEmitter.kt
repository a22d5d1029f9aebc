/*
 * Reads the response data for the observer's type2 on the caller's dispatcher, then calls
 * onSuccess with it on the main dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ResponseObserver as NetRsaObserver

class RsaDataEmitter(private val dataSource: ApiResponse<Any>, private val observer: NetRsaObserver<Any>) {
    suspend fun run() {
        val data = dataSource.getData(observer.type2)
        withContext(Dispatchers.Main) {
            observer.onSuccess(data)
        }
    }
}
