/*
 * Wraps the TMDB REST API in a Retrofit service that is built on demand and rebuilt whenever the
 * stored base address changes. Per-movie lookups are exposed as cold flows. The source getter
 * reads the address setting on every access and reuses the cached MoviesApi while the address is
 * unchanged. Otherwise it builds a new one on the shared HTTP client with Gson conversion. Each
 * flow makes one suspend request per collection, so collecting twice fetches twice. The data
 * classes below are the Gson shapes of the replies.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The movie database that the TMDB screens read (MovieTabsFragment2's lists in MovieHomeFragment, the movie detail
 * MovieDetailFragment2). One instance, RepositoryHolder.movieRepository (also taobao(); Kotlin callers name the
 * same class af.tmdb.service.MoviesApiHelperImpl). Its address is the setting [KEY_API_URL], read again whenever it
 * changes.
 */
class MovieRepository {
    /**
     * The cached service and the address it was built for; they are only read and written inside
     * the synchronized getter, so they always change as a pair.
     */
    private var service: MoviesApi? = null
    private var serviceBase: String? = null

    /** The movie-database service at the address of the setting. */
    val source: MoviesApi
        @Synchronized get() {
            // A stored null falls back to the default as well, so base is never null.
            val base = KeyValueStore.getStringValue(KEY_API_URL, DEFAULT_API_URL) ?: DEFAULT_API_URL
            val current = service
            // The cache is reused only while the setting still equals the address it was built
            // from; any change, even a trailing slash, triggers a rebuild.
            if (current != null && base == serviceBase) return current
            // Retrofit requires a base URL ending in '/' so the relative paths in MoviesApi
            // resolve under it; a setting ending in '.../3' becomes '.../3/'.
            val created = Retrofit.Builder()
                .baseUrl(if (base.endsWith("/")) base else "$base/")
                .client(RepositoryHolder.defaultClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MoviesApi::class.java)
            // Both fields are stored only after the build succeeds, so a build that throws leaves
            // the previous service and address in place.
            service = created
            serviceBase = base
            return created
        }

    /** The same service, as the upcoming list names it. */
    val moviesSource: MoviesApi get() = source

    /** A movie's detail with its trailers (cold: fetched once per collection). */
    fun detailLEGO(id: String): Flow<TrailerDataSource> = getMovieDetails(id)

    /** The play list of a movie. */
    fun serires(id: String): Flow<SeriesResult> = flow { emit(source.fetchSeries(id)) }

    /** The movies like this one. */
    fun similar(id: String): Flow<SimilarResult> = flow { emit(source.fetchSimilar(id)) }

    companion object {
        /** The setting that holds the movie database's address. */
        const val KEY_API_URL = "tmdb_api_url"
        /**
         * Already ends in '/', so the getter's slash fix-up leaves it unchanged.
         */
        const val DEFAULT_API_URL = "https://api.themoviedb.org/3/"

        @JvmStatic
        fun taobao(): MovieRepository = RepositoryHolder.movieRepository
    }
}

/** The movie database's requests. Every list answers one page: {page, results, total_pages}. */
interface MoviesApi {
    @GET("trending/movie/week")
    suspend fun getTrending(@Query("page") page: Int): PageResult

    /** Trending of the animation builds (pid "DM"): animated movies by popularity. */
    @GET("discover/movie?with_genres=16&sort_by=popularity.desc")
    suspend fun getDmTrending(@Query("page") page: Int): PageResult

    @GET("movie/upcoming")
    suspend fun fetchUpcoming(@Query("page") page: Int): PageResult

    @GET("movie/now_playing")
    suspend fun fetchInTheaters(@Query("page") page: Int): PageResult

    /**
     * append_to_response=videos makes the single reply carry the videos object that
     * TrailerDataSource maps to trailers, saving a second request.
     */
    @GET("movie/{id}?append_to_response=videos")
    suspend fun fetchDetails(@Path("id") id: String): TrailerDataSource

    @GET("movie/{id}/similar")
    suspend fun fetchSimilar(@Path("id") id: String): SimilarResult

    @GET("movie/{id}/series")
    suspend fun fetchSeries(@Path("id") id: String): SeriesResult

    /**
     * Unlike the other list requests, search replies are parsed into ResponseData rather than
     * PageResult.
     */
    @GET("search/movie")
    suspend fun searchMovies(@Query("query") query: String, @Query("page") page: Int): ResponseData
}

/** One page of a movie list. */
data class PageResult(
    var page: Int = 0,
    @SerializedName("results") var items: List<MovieItem> = emptyList(),
    @SerializedName("total_pages") var totalPages: Int = 0,
)

/** The text that the detail page's summary opens in a popup (ClickListener kind 0). */
interface PopupInfo {
    val text: String?
}

/**
 * A movie's detail: its overview and its videos (TrailerLoaderCoroutine's source; its summary is the PopupInfo text).
 */
class TrailerDataSource(
    var id: String? = null,
    var title: String? = null,
    @SerializedName("overview") var summary: String? = null,
    @SerializedName("poster_path") var posterPath: String? = null,
    @SerializedName("videos") var trailers: TrailerResponse? = null,
) : PopupInfo {
    /**
     * Null when the reply had no overview.
     */
    override val text: String? get() = summary

    /**
     * Prints only id and title; overview, poster and videos are left out of the text.
     */
    override fun toString(): String = "TrailerDataSource(id=$id, title=$title)"
}

/**
 * The movie that PlayerActivity's "movie" extra carries to MovieDetailFragment2 (the JSON of a list's MovieItem):
 * TMDB movies have a title, TV entries a name.
 */
data class ImdbMovie(
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    @SerializedName("poster_path") var posterPath: String? = null,
)

/** The detail page's name of the movie it shows. */
typealias Movie = ImdbMovie

/** A movie's videos. */
data class TrailerResponse(@SerializedName("results") var items: List<TrailerEntry> = emptyList())

/** One video of a movie: its name, and where it is (key on site). */
data class TrailerEntry(
    var name: String? = null,
    var key: String? = null,
    var site: String? = null,
    var type: String? = null,
)

/** The movies like a movie, shown as cards (MovieCardAdapter). */
data class SimilarResult(@SerializedName("results") var items: List<TmdbMovie> = emptyList())

/** The play list of a movie: one Media per entry, each with its title and address. */
data class SeriesResult(var resp: List<Media> = emptyList())
