package unnamed

/**
 * Either field can be null, depending on which key the payload holds.
 */
data class Response(
    @pi4("list")
    val listClass: VideoListResponse?,
    @pi4("class")
    val rssClass: RssResponse?,
)
