package unnamed

/**
 * One message of the home screen's marquee (AppConfigHelper.getMetaDialogMsg): its id (a shown
 * message is flagged under "me-<id>"), title, text and bar colour.
 */
data class MetaDialogMsg(
    val id: String = "",
    val title: String? = null,
    val info: String? = null,
    val bgColor: String? = null,
)
