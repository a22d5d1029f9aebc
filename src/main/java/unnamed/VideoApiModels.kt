package unnamed

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// Replies of the source-5 API (VideoApiSource, ThemeVideosFlow, JssptvVideosByFilters,
// SearchSuggestionFlow, FullMediaCoroutine) with the fields they read.

/** One video in the API's lists; its type goes to Video.ext, which the detail request sends back. */
data class VodItem(
    val mediaId: String = "",
    val title: String = "",
    val coverImgUrl: String? = null,
    val videoType: Int = 0,
    val updateStatus: String? = null,
) {
    fun ToVideo(): Video? {
        if (mediaId.isEmpty()) return null
        return Video(
            id = mediaId, title = title, cover = listOfNotNull(coverImgUrl?.ifEmpty { null }),
            rate = updateStatus.orEmpty(), source = 5, ext = videoType.toString(),
        )
    }
}

/** A titled group of videos (home sections, a theme's rows). */
data class VodGroup(val type: Int = 0, val name: String = "", val list: List<VodItem> = emptyList())

/** The home page's sections: the same reply as a theme's rows. */
typealias FeatureResponse = ApiResponse5

/** The channels (CatItem) with their classes (SubItem). */
data class NavResponse(val data: NavList? = null, val ret: Int = 0) {
    data class NavList(val list: List<CatItem>? = null)
}

data class FilterResponse(val data: GroupList? = null, val ret: Int = 0) {
    data class GroupList(val list: List<Group>? = null)
    data class Group(val list: List<SubItem> = emptyList())
}

data class ApiResponse2(val data: Detail? = null, val ret: Int = 0) {
    data class Detail(val detailInfo: DetailInfo = DetailInfo(), val relatedEpisodes: List<VodItem>? = null)
    data class DetailInfo(val actor: String? = null, val introduce: String? = null, val episodes: List<Episode> = emptyList())
    data class Episode(
        val episodeId: Int = 0, val episodeTitle: String = "", val mediaId: String = "",
        val mediaKey: String? = null, val resolution: Int = 0,
    )
}

/** The play reply: one address per resolution. VideoApiSource names it DataResponse. */
data class PlayDataResponse(val data: PlayList? = null, val ret: Int = 0) {
    data class PlayList(val list: List<PlayItem> = emptyList())
    data class PlayItem(val mediaId: String = "", val resolution: Int = 0, val mediaUrl: String = "")
}

/** The filter reply, in the API's capitalised field names. */
data class ResultData(val Data: ResultList? = null) {
    data class ResultList(val List: kotlin.collections.List<VodItem>? = null)
}

/**
 * Keyword suggestions (KeywordResponse.data); the same reply type carries the movie database's search page
 * (results: the TMDB search screen SearchFragment, through SearchQueryCoroutine).
 */
data class ResponseData(
    val list: List<Keyword>? = null,
    @com.google.gson.annotations.SerializedName("results") val items: List<ResponseItem> = emptyList(),
) {
    data class Keyword(val name: String = "")
}

/** Hot searches (HostSearch.data). */
data class HostSearchData(val list: List<HotItem>? = null) {
    data class HotItem(val title: String = "")
}

/** What the source-5 API refuses with: a 4xx or an error code, or an empty body. */
open class ApiError(message: String) : RuntimeException(message) {
    class ServerError : ApiError("server error")

    companion object {
        val EMPTY: ApiError get() = ApiError("empty body")
    }
}

/** The Gson instance JssptvVideosByFilters names. */
object JsonUtils {
    @JvmField
    val instance: Gson = StringCodec.json
}

/** The safe flow that runs [block] (the flow builder under the name VideoApiSource uses). */
@Suppress("FunctionName")
fun <T> SafeFlowWrapper(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)
