package unnamed

/**
 * One feature row of a source: a named group of videos (a ranking, a recommendation shelf).
 */
data class MovieItem(
    var id: String? = null,
    var name: String = "",
    var videos: List<Video> = emptyList(),
)
