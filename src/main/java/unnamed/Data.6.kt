package unnamed

/**
 * Wraps a single PlayInfo. Equality and copy come from the data class.
 */
data class Data(
    val playInfo: PlayInfo,
)
