package unnamed

/** How a call's option asks the cache ([QCache]) to stand aside. */
object CacheRequest {

    /** The call goes straight to the source: its option disables the cache. */
    fun isSkip(option: MediaOption?): Boolean = option?.isDisableCache() == true
}
