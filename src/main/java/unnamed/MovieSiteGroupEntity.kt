/*
 * Mutable record pairing a group name and a number with its members held as one string.
 */
package unnamed

data class MovieSiteGroupEntity(
    var groupName: String,
    var num: Int,
    var memberString: String
)
