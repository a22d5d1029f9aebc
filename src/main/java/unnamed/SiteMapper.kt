/*
 * Overwrites every field of the stored row with the site's value.
 */
package unnamed

import af.db.tables.MovieSiteDb

/** Copies a site read from a site list onto the row that stores it. */
object SiteMapper {
    fun copyTo(site: SiteItem, record: MovieSiteDb) {
        record.siteId = site.siteId
        // Null values are copied as well, so a null api or key clears the stored one.
        record.name = site.name
        record.api = site.api
        record.jiexiUrl = site.jiexiUrl
        record.download = site.download
        record.group = site.group
        record.key = site.key
        record.reverseOrder = site.reverseOrder
        record.status = site.status
    }
}
