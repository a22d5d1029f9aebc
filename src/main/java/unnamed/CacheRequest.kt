/*
 * isSkip is false for a null option, so the cache is used unless an option disables it. Builder
 * wraps OkHttp's Request.Builder, and apply makes each setter return the same builder for
 * chaining.
 */
package unnamed

/** How a call's option asks the cache ([QCache]) to stand aside. */
object CacheRequest {

    /** The call goes straight to the source: its option disables the cache. */
    fun isSkip(option: MediaOption?): Boolean = option?.isDisableCache() == true

    /** SaveEntry's write of one cache entry: a POST of the payload to the key's address (as QCache.saveAsync). */
    class Builder {
        private val builder = okhttp3.Request.Builder()

        fun url(url: String) = apply { builder.url(url) }

        /**
         * post turns the request into a POST. url must also be set before build, because OkHttp
         * refuses to build a request without one.
         */
        fun body(payload: CachePayload) = apply { builder.post(payload) }

        fun build(): okhttp3.Request = builder.build()
    }
}

/** The body of a cache entry that SaveEntry writes (JSON, as QCache.saveAsync sends it). */
typealias CachePayload = okhttp3.RequestBody
