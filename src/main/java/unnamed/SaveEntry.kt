/*
 * Wraps the key and payload in a CacheRequest and hands it to cache.fetchBody.
 */
package unnamed

/**
 * 写入单条缓存
 */
suspend fun SaveEntry(
    key: String,
    options: CachePayload,
    cache: QCache
) {
    val request = CacheRequest.Builder()
        .url(key)
        .body(options)
        .build()

    cache.fetchBody(request)
}
