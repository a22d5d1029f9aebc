/*
 * Reply models and small helpers for the Kkys source. The list, search, home and detail replies
 * wrap KkysVideo, which ToVideo turns into the app's Video, with its episodes split out of the
 * play string. Extension functions give Kkys, its config holder and Media the names that other
 * modules call. The objects hold the task map, the reply key with the version interceptor, and a
 * JSONP media-address extractor.
 */
package unnamed

import kotlinx.coroutines.flow.emitAll
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

// Replies of the Kkys API (source 8) as Kkys.kt and VideosByFiltersFlow.kt read them; Kkys.kt
// names them without the Kkys prefix (import aliases).

data class KkysNavResponse(val code: Int = 0, val data: List<NavData>? = null)

data class KkysListResponse(val code: Int = 0, val data: ListPage? = null) {
    data class ListPage(val list: List<KkysVideo>? = null)
}

data class HomePageResponse(val code: Int = 0, val data: HomePageData? = null)

data class KkysSearchResponse(val code: Int = 0, val data: SearchData? = null) {
    data class SearchData(val data: List<KkysVideo>? = null)
}

data class KkysVideoInfoResponse(val code: Int = 0, val data: VideoInfoData? = null)

/** The detail reply's video and its recommendations (VideoInfoData) have the list shape. */
typealias VideoItemResponse = KkysVideo

/** One home-page section: its title and videos (Kkys); one share item's video (ShortVideoSource's VideoInfoRes). */
data class VideoItem(
    val title: SectionTitle = SectionTitle(),
    val list: List<KkysVideo> = emptyList(),
    val video: ShortPlay = ShortPlay(),
) {
    data class SectionTitle(val title: String = "")
}

/**
 * One video of the Kkys API. [vod_play_url] holds the episodes as "name$address#name$address";
 * the address goes to the media's ext, which Kkys.fullMedia resolves.
 */
data class KkysVideo(
    val vod_id: String? = null,
    val vod_name: String? = null,
    val vod_pic: String? = null,
    val vod_actor: String? = null,
    val vod_content: String? = null,
    val vod_remarks: String? = null,
    val vod_class: String? = null,
    val vod_play_url: String? = null,
) {
    fun ToVideo(): Video? {
        val id = vod_id ?: return null
        // Example: "E1$a#E2$b#" splits into "E1$a", "E2$b" and a blank entry that is dropped,
        // giving titles E1 and E2, ext a and b, and episodes 1 and 2. An entry with no "$" uses
        // its whole text as both title and ext.
        val medias = vod_play_url.orEmpty().split("#").filter { it.isNotBlank() }.mapIndexed { i, ep ->
            Media(title = ep.substringBefore("$"), ext = ep.substringAfter("$"), episode = i + 1)
        }
        // With no episodes, medias becomes null and hasEpisode is not called; one episode passes
        // false, two or more pass true.
        return Video(
            id, title = vod_name.orEmpty(), cover = listOfNotNull(vod_pic), artists = vod_actor.orEmpty(),
            summary = vod_content.orEmpty(), rate = vod_remarks.orEmpty(),
            tags = vod_class.orEmpty().split(",").filter { it.isNotBlank() },
            medias = medias.ifEmpty { null }, source = 8L,
        ).apply { if (medias.isNotEmpty()) hasEpisode(medias.size > 1) }
    }
}

/** Kkys.videos: the filter flow of [site] for a category's filters or a list of catalogs. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun VideosByFiltersFlow(page: Int, filters: Any?, site: Kkys): suspend kotlinx.coroutines.flow.FlowCollector<Video>.() -> Unit =
    { emitAll(site.videosByFilters(page, filters as List<Catalog>?)) }

/** SearchSuggestionFlow2's names: the companion as config, its API address, a GET or POST. */
val Kkys.ConfigHolder.config: Kkys.ConfigHolder get() = this

fun Kkys.ConfigHolder.baseUrl(): String = endpoint

fun Kkys.httpGet(url: String, body: RequestBody?): String? = fetchUrl(url, body)

/** A Kkys media address made playable as returned: protocol-relative addresses get https. */
fun Media.patchMedia() {
    // A null result from fixUrl is stored as an empty string, so url is never null afterwards.
    url = MediaUtils.fixUrl(url).orEmpty()
}

/** The Kkys player sends the site's own client headers with a media request. */
fun Media.updateHeaders() {
    // Creates the header map when there is none, and overwrites any existing User-Agent and
    // version entries.
    header = (header ?: HashMap()).apply { put("User-Agent", "okhttp/4.12.0"); put("version", Kkys.version) }
}

/**
 * Plain stand-in for the P2P engine's task service (the engine, com.p2p.P2PClass, is a stand-in
 * too): tasks are remembered and handed back; nothing is streamed.
 */
object P2pManager {
    var initialized = false
    /**
     * Keyed by media id: a second task with the same id replaces the first but keeps the first
     * one's place in iteration order.
     */
    val tasks = LinkedHashMap<String, Media>()
    private val service = Service()

    fun service(): Service = service

    class Service {
        fun process(media: Media) {
            tasks[media.id] = media
        }
    }
}

/**
 * The AES key and IV of Kkys's encrypted replies (settings "s3ak"/"s3ai", UTF-8 text: the server
 * this machine runs encrypts with the same), and the interceptor that sends the client version.
 */
object CryptoConfig {
    private val keyText: String by PrefProperty("s3ak", "")
    private val ivText: String by PrefProperty("s3ai", "")

    /**
     * Each read converts the text again and returns a new array, encoded as UTF-8 because that is
     * Kotlin's toByteArray default.
     */
    val key: ByteArray get() = keyText.toByteArray()
    val iv: ByteArray get() = ivText.toByteArray()

    class RequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // header replaces any value the request already had under these names rather than
            // adding a second one.
            val request: Request = chain.request().newBuilder()
                .header("version", Kkys.version)
                .header("vcode", Kkys.vcode.toString())
                .build()
            return chain.proceed(request)
        }
    }
}

/** Reads a JSONP address ("...?callback=x" returning "x({...})") and collects the media addresses in it. */
object VideoJxParser {

    /**
     * When isUrl rejects null, the check stops there, before the !! can run.
     */
    fun canParse(url: String?): Boolean = StringCodec.isUrl(url) && url!!.contains("callback=")

    fun parse_jsonp(url: String): List<String>? {
        // Blocks the calling thread, so it belongs off the main thread; use closes the response,
        // and a missing body returns null.
        val body = AbstractVideoSite.sharedClient.newCall(Request.Builder().url(url).build()).execute()
            .use { it.body?.string() } ?: return null
        // Takes the text between the first "(" and the last ")". When either is missing, the
        // result is empty and the whole body is parsed, so plain JSON works too: "cb({"u":"v"})"
        // yields {"u":"v"}.
        val json = body.substringAfter("(", "").substringBeforeLast(")", "").ifEmpty { body }
        val urls = ArrayList<String>()
        // Recurses through every object value and array element, keeping the strings that
        // isVideoUrl accepts.
        fun walk(v: Any?) {
            when (v) {
                is JSONObject -> v.keys().forEach { walk(v.opt(it)) }
                is JSONArray -> for (i in 0 until v.length()) walk(v.opt(i))
                is String -> if (StringCodec.isVideoUrl(v)) urls.add(v)
            }
        }
        walk(if (json.trimStart().startsWith("[")) JSONArray(json) else JSONObject(json))
        return urls
    }
}
