/*
 * One video item together with its list of recommended items.
 */
package unnamed

data class VideoInfoData(
    val recommend: List<VideoItemResponse>, val video: VideoItemResponse
)
