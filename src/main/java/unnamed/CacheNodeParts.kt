package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import okhttp3.Request

/*
 * The names CacheVideoNodeContinuation (emitCachedVideoNode: a video's cached record on the cache
 * server, read as QCache.cacheVideoNodes writes it) reads QCache's parts by.
 */

/** The cache server's key prefix (QCache.keyPrefix). */
val QCache.Companion.KEY_PREFIX: String get() = keyPrefix

/** A read of the cache entry at this key, as QCache.fetchMediaList asks for one. */
fun String.newCacheRequest(): Request = Request.Builder().addHeader("ka", "1").url(this).build()

/** A cache entry's JSON as [T] (StringCodec.json, as the cache writes it). */
inline fun <reified T> String.decode(): T = StringCodec.json.fromJson(this, T::class.java)

/** The one item of a flow that gives exactly one. */
suspend fun <T> Flow<T>.singleElement(): T = single()
