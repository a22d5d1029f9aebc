/*
 * One shared, mutable HashMap from site id to SiteItem for the whole process.
 */
package unnamed

/** The MacCMS sites built into the app, by site id ([MovieSource] looks here first). */
object SiteRegistry {
    val sites = HashMap<Long, SiteItem>()
}
