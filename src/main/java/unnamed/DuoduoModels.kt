/*
 * Holds the data shapes and the mapping of source 100. SiteConfig is the parsed subscription.
 * pagedVideoMapping runs one search page and turns each result into a Video whose url is its
 * detail address. VideoMapper turns either detail form into a Video with its episodes.
 * ProbeCoroutine resolves a parser page into media addresses, while StringWrapper and the json
 * property help read the config and label backup addresses.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// What DuoduoProvider (source 100) and its base MediaSourceParser read.

/**
 * The subscribed site config: the search APIs ("zhuyejiekou"), the parser pages tried for a media
 * ("zhujiexi", "#"-separated) and the home filters by kind ("dm", "dy", "dsj", "zy").
 */
data class SiteConfig(
    val zhuyejiekou: List<String>? = null,
    val zhujiexi: String? = null,
    val home: Map<String, Home>? = null,
) {
    /** Each field is a "#"-separated list of "label$param" entries. */
    data class Home(val category: String = "", val area: String = "", val year: String = "")
}

/** A compiled pattern (a kotlin Regex) under the name its callers use. */
class StringWrapper(pattern: String) {
    /**
     * Compiled once and reused by findAll and replace.
     */
    val regex = Regex(pattern)

    fun findAll(input: CharSequence): Sequence<MatchResult> = regex.findAll(input)

    fun replace(input: CharSequence, replacement: String): String = regex.replace(input, replacement)

    /** [text] without the lines the pattern matches at their start (comment lines of a JSON config). */
    fun stripComments(text: String): String = Regex(regex.pattern, RegexOption.MULTILINE).replace(text, "")
}

/** The name a backup address is shown under: its host. */
val String.json: String
    get() = toHttpUrlOrNull()?.host ?: this

/**
 * The probe MediaSourceParser runs on each parser page of the config: the page (with [ext]
 * appended, when given) is loaded and the media addresses it requests are emitted.
 */
@Suppress("FunctionName")
fun ProbeCoroutine(ext: String?): suspend (String) -> Flow<String> = { parser ->
    flow {
        // ext is appended as is; a null ext adds nothing, so the parser page is loaded unchanged.
        val resolver = PlayUrlResolver().resolve(parser + ext.orEmpty())
        // Emission starts only after waitForUrls returns. The collector then gets the urls found,
        // in order, and an empty result completes the flow with no items.
        resolver.waitForUrls(15, true)
        resolver.urls.forEach { emit(it) }
    }
}

/** A video of a search API: its detail address is the API's, so it says which detail form (v1/v2) to read. */
data class DuoduoSearchResponse(val list: List<DuoduoDetailV1.Vod>? = null)

/** The v1 detail form (MacCMS fields; episodes "name$address#name$address"). */
data class DuoduoDetailV1(val data: Vod? = null) {
    data class Vod(
        val vod_id: String = "",
        val vod_name: String = "",
        val vod_pic: String? = null,
        val vod_actor: String? = null,
        val vod_content: String? = null,
        val vod_play_url: String? = null,
    )
}

/** The v2 detail form. */
data class DuoduoDetailV2(val data: Detail? = null) {
    data class Detail(
        val id: String = "",
        val name: String = "",
        val pic: String? = null,
        val intro: String? = null,
        val episodes: List<Episode> = emptyList(),
    )

    data class Episode(val name: String = "", val url: String = "")
}

/** Builds the app's Video from either detail form; an episode's address is its media's url when it plays as is, else its ext (fullMedia resolves it). */
object VideoMapper {

    /**
     * Episode numbers count from 1: index 0 becomes episode 1. A playable address also fills url;
     * any other address leaves url unset.
     */
    private fun episode(index: Int, name: String, address: String): Media =
        if (address.isVideoUrl()) Media(address.toMediaId(), name = name, url = address, ext = address).apply { episode = index + 1 }
        else Media(address.toMediaId(), name = name, ext = address).apply { episode = index + 1 }

    fun toVideo(data: DuoduoDetailV1.Vod?): Video? {
        data ?: return null
        // Example: "EP1$a#EP2$b" gives two medias, named EP1 and EP2 with addresses a and b, and
        // blank pieces such as one left by a trailing # are dropped. An entry without $ uses its
        // whole text as both name and address, since substringBefore and substringAfter return the
        // input when the delimiter is missing. A null vod_play_url gives no medias.
        val medias = data.vod_play_url.orEmpty().split("#").filter { it.isNotBlank() }.mapIndexed { i, ep ->
            episode(i, ep.substringBefore("$"), ep.substringAfter("$"))
        }
        // hasEpisode is set to true only for two or more medias; a single media leaves it false.
        return Video(
            data.vod_id, title = data.vod_name, cover = listOfNotNull(data.vod_pic), artists = data.vod_actor.orEmpty(),
            summary = data.vod_content.orEmpty(), medias = medias, source = 100L,
        ).apply { hasEpisode(medias.size > 1) }
    }

    fun toVideo(data: DuoduoDetailV2.Detail?): Video? {
        data ?: return null
        // Episodes keep the list's order and are not filtered here, so an entry with an empty url
        // still becomes a media.
        val medias = data.episodes.mapIndexed { i, ep -> episode(i, ep.name, ep.url) }
        return Video(
            data.id, title = data.name, cover = listOfNotNull(data.pic), summary = data.intro.orEmpty(),
            medias = medias, source = 100L,
        ).apply { hasEpisode(medias.size > 1) }
    }
}

/**
 * One page of [api]'s search for [name] ("<api>?ac=detail&wd=<name>&pg=<page>"); each video's url
 * is its detail address on the same API ("<api>?ac=detail&ids=<id>").
 */
fun MediaSourceParser.pagedVideoMapping(api: String, page: Int, name: String): Flow<Video> = flow {
    // A null body ends the flow with no items. The name is encoded for the query, but api is used
    // as given.
    val body = fetchUrl("$api?ac=detail&wd=${StringCodec.encode(name)}&pg=$page") ?: return@flow
    // A body that does not parse, or that has no list, also emits nothing.
    StringCodec.fromJson(body, DuoduoSearchResponse::class.java)?.list?.forEach { vod ->
        VideoMapper.toVideo(vod)?.let {
            // The episodes parsed from the search body are dropped, so the video carries only the
            // detail address set next.
            it.medias = null
            // The id is encoded, so characters such as spaces or & stay inside the query value.
            it.url = "$api?ac=detail&ids=${StringCodec.encode(vod.vod_id)}"
            emit(it)
        }
    }
}
