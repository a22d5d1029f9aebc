/*
 * Holds a definition label and up to three URLs. It converts them into a Media whose resolution
 * comes from the label.
 */
package unnamed

data class VideoSource(
    val backup_url: String? = null,
    val backup_url_1: String? = null,
    val definition: String? = null,
    val main_url: String? = null,
) {
    fun toMedia() = Media(
        resolution = Resolution.fromName(definition),
    ).apply {
        // The URLs are added encoded, in the order main, backup, backup_1.
        addUrls(
            listOf(
                AnalyticsHelper.encodeUrl(main_url),
                AnalyticsHelper.encodeUrl(backup_url),
                AnalyticsHelper.encodeUrl(backup_url_1),
            )
        )
    }

    override fun toString() =
        "Video1(backup_url=$backup_url, backup_url_1=$backup_url_1, definition=$definition, main_url=$main_url)"
}
