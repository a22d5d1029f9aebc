/*
 * An immutable bundle of feed state. videoId and sourceId read back id and source under other
 * names, defaulting to "" and 0 when not given.
 */
package unnamed

/**
 * The short-video feed handed to the full-screen player (TikTokCacheListener ->
 * TiktokPlayFragment): the videos from the chosen one on, the chosen video's id, its source and
 * channel or catalog, and the page the feed had reached.
 */
data class TikTokCache(
    val videos: List<Video>,
    val channel: Channel? = null,
    val id: String = "",
    val page: Int = 1,
    val source: Long = 0,
    val catalog: Catalog? = null,
) {
    val videoId: String
        get() = id

    val sourceId: Long
        get() = source
}
