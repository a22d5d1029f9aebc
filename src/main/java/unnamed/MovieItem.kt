package unnamed

/**
 * One feature row of a source: a named group of videos (a ranking, a recommendation shelf).
 */
data class MovieItem(
    var id: String? = null,
    var name: String = "",
    var videos: List<Video> = emptyList(),
    /** A movie of the movie-database lists (MovieHomeFragment, PlayerActivity's "movie" extra): title, poster, rating. */
    var title: String? = null,
    @com.google.gson.annotations.SerializedName("poster_path") var posterPath: String? = null,
    @com.google.gson.annotations.SerializedName("vote_average") var rating: Double? = null,
)
