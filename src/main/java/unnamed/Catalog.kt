package unnamed

/**
 * One choice of a category's filter (a tag, a year, a sort order) or one catalog entry. [type] is
 * the filter's key (the request parameter it sets), [ext] what the source needs beside the id.
 */
data class Catalog @JvmOverloads constructor(
    var id: String = "",
    var title: String = "",
    var type: String = "",
    var ext: String = "",
    var childs: List<Catalog>? = null,
) {
    /** The source a catalog came from, where a list mixes sources (the live tab's sport page). */
    var source: Long = 0
}
