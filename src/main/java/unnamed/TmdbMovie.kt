package unnamed

import com.google.gson.annotations.SerializedName

/** A movie of the TMDB lists (MovieCardAdapter's and MovieCardProvider's cards). */
data class TmdbMovie(
    var id: Long = 0,
    var title: String? = null,
    @SerializedName("poster_path") var posterPath: String? = null,
    @SerializedName("vote_average") var rating: Double? = null,
    var subtitle: String? = null,
    var genre: String? = null
)
