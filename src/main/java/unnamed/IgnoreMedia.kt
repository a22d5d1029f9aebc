package unnamed

/**
 * A media entry the config tells the detail screen to leave out: its source and title.
 */
data class IgnoreMedia(
    val source: Long = 0,
    val title: String? = null,
)
