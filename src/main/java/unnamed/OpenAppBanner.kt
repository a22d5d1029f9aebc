package unnamed

/**
 * One banner as the app config hands it out and as the META_BANNER_DB table stores it.
 */
data class OpenAppBanner(
    val id: String,
    val type: Int?,
    val data: String?,
    val title: String?,
    val cover: String?
)
