package unnamed

/**
 * One MacCMS site: [api] is its XML api address, [jiexiUrl] the parser page its play links go
 * through (none: links are played as they are). The user's sites are stored as MovieSiteDb with the
 * same fields.
 */
data class SiteItem(
    var siteId: Long = 0,
    var name: String = "",
    var api: String? = null,
    var jiexiUrl: String? = null,
    var download: String? = null,
    var group: String? = "",
    var key: String? = null,
    var reverseOrder: Boolean = false,
    var status: String? = null,
)
