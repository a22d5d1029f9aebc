/*
 * Groups the videos found for one search key under a numeric source id.
 */
package unnamed

data class VideoSearch(
    var source: Long,
    var key: String,
    val videos: List<Video>
)
