/*
 * Runs when the live search completes. SearchFlow passes its freshly collected buffer as cached
 * and the earlier cache entry as result. A non-empty buffer is handed to cacheResponse under the
 * key. Otherwise a non-empty older entry is emitted instead.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.QCache.Companion.cacheResponse
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Video>.SearchFallback(
    cached: CacheList<Video>,
    cache: QCache,
    key: String,
    result: CacheList<Video>?
) {
    if (cached.items.isNotEmpty()) {
        cacheResponse(cache, key, cached)
        return
    }

    if (!result?.items.isNullOrEmpty()) {
        emitAll(result!!.items.asFlow())
    }
}
