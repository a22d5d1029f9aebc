/*
 * Holds a replaceable lookup from site id to SiteItem. The default reads the stored site row,
 * copies its fields and turns a null name into "". It returns null when there is no row.
 */
package unnamed

/**
 * Where [MovieSource] finds a site the user added: by default the sites stored as MovieSiteDb.
 */
object CustomSiteRegistry {

    fun interface SiteProvider {
        fun findSite(siteId: Long): SiteItem?
    }

    var provider: SiteProvider? = SiteProvider { siteId ->
        VideoDataRepository.getMovieSiteDbBySiteId(siteId)?.let {
            SiteItem(
                siteId = siteId, name = it.name.orEmpty(), api = it.api, jiexiUrl = it.jiexiUrl,
                download = it.download, group = it.group, key = it.key, reverseOrder = it.reverseOrder,
                status = it.status,
            )
        }
    }
}
