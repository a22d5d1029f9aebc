/*
 * Pairs a url with an int value and a type code from the constants below; the factories set the
 * type, and callers read it through the two cache checks.
 */
package unnamed

/**
 * MediaOption holds one type only. The helpers below test it with ==, not bit masks, so a MediaOption
 * cannot carry CACHE_DISABLED and CACHE_SKIP_FETCH together.
 */
data class MediaOption(
    val url: String = "",
    var value: Int = 0,
    var type: Int = 0
) {
    companion object {
        const val MEDIA_OK: Int = 1
        const val MEDIA_FETCH_LIST: Int = 10
        const val FEATCH_UPDATE: Int = 11
        const val CACHE_SKIP_FETCH: Int = 16
        const val CACHE_TIME: Int = 99
        const val CACHE_DISABLED: Int = 32
        const val MEDIA_FAILED: Int = 2
        const val MEDIA_FINISH: Int = 3
        const val VIDEO_UPDATED: Int = 4

        /**
         * The type is always CACHE_TIME, so isDisableCache and isSkipCacheFetch are both false for
         * an option made here unless its type is changed later.
         */
        fun withValue(value: Int): MediaOption {
            // url stays empty here.
            return MediaOption(value = value, type = CACHE_TIME)
        }

        /** withValue under the name MovieAllFeatureFragment calls it by (as CacheOption). */
        fun of(value: Int): MediaOption = withValue(value)

        /** withValue under the name MovieRecommendDataLoader calls it by (as CacheStrategy). */
        fun fromMinutes(value: Int): MediaOption = withValue(value)

        /**
         * Gives value 0, an empty url and type MEDIA_OK (1), so neither cache check matches it.
         */
        fun defaultOption(): MediaOption {
            return MediaOption(type = MEDIA_OK)
        }
    }

    fun isDisableCache(): Boolean {
        return type == CACHE_DISABLED
    }

    fun isSkipCacheFetch(): Boolean {
        return type == CACHE_SKIP_FETCH
    }
}
