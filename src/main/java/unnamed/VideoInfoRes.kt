/*
 * Wraps a list of VideoItem entries in item_list.
 */
package unnamed

data class VideoInfoRes(
    val item_list: List<VideoItem>
)
