package unnamed

/**
 * A Douban title as FragmentHostActivity2's Douban page (type 14) receives it, sent as JSON in the
 * "douban_movie" extra. The web pages that open it fill only [url]; the Douban top list also fills
 * [title], [cover] and [id].
 */
data class DoubanMovie(
    val directors: List<String> = ArrayList(),
    val casts: List<String> = ArrayList(),
    val rate: String = "",
    val star: String = "",
    val year: String = "",
    val types: String = "",
    val title: String = "",
    val url: String = "",
    val cover: String = "",
    val id: String = "",
    val abstract: String = "",
)

/** One entry of the top-list chart that DoubanTopFragment pages through (DoubanWebService.topList). */
data class DoubanTopItem(
    var id: String = "",
    var title: String = "",
    var url: String = "",
    var cover_url: String = "",
    var score: String = ""
)
