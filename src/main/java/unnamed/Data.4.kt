package unnamed

/**
 * Wrapper with one required field, the video list.
 */
data class Data(
    val video: List<VideoItem>
)
