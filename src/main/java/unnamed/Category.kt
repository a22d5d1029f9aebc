package unnamed

/**
 * One category (theme) of a source, with the catalogs under it and the filters it can be
 * narrowed by.
 */
data class Category @JvmOverloads constructor(
    var id: String = "",
    var title: String = "",
    var videoNum: Int = 0,
    var source: Long = 0,
    var catalog: List<Catalog>? = null,
    var filter: List<Catalog>? = null,
    /** What the source needs beside the id (PixabaySource: the category's page address). */
    var ext: String = "",
)
