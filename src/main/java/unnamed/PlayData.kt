package unnamed

/**
 * Wraps a single PlayInfo. Equality and copy come from the data class.
 */
data class PlayData(
    val playInfo: PlayInfo,
)
