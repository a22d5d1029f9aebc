package unnamed

/**
 * Wrapper with one required field, the video list.
 */
data class HomePageData(
    val video: List<VideoItem>
)
