package unnamed

/**
 * Play reply of the drama detail API: the stream address sits in data.playInfo.url.
 */
data class PlayResponse(
    val data: PlayData?
)
