/*
 * Holds no cache logic itself, only the shapes: Info, whose key is null when none was named, and
 * SourceProvider, the calls that a cached source answers.
 */
package unnamed

import okhttp3.OkHttpClient

/** The remote response cache as a source module ([QCache]) takes part in it. */
object HttpCache {

    /** A response to keep: the address it came from and, when the caller named one, its key. */
    class Info(val url: String, val key: String? = null)

    /** What a cached source tells the cache: where and whether to store, and its client. */
    interface SourceProvider {
        fun store(info: Info, id: String): Boolean
        fun cacheUrl(uri: String): String
        fun cacheFlags(): Int
        fun httpClient(): OkHttpClient
    }
}
