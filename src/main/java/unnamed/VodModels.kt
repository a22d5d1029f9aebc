/*
 * Models and transport for source 13. Crypto.Decoder turns a DataResponse's data into text,
 * fromJson maps that text to the ApiModels types, and their to* methods convert them to Video,
 * MovieItem, Catalog and Media. MediaListBuilder merges a video's lines into one episode list with
 * backups, and Crypto.Interceptor adds the login headers to each request.
 */
package unnamed

import android.util.Base64
import com.google.gson.annotations.SerializedName
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.Response

/**
 * Reified T passes StringCodec only the raw class, so type arguments are lost; the list replies
 * below are ArrayList subclasses whose element type is fixed in their declaration.
 */
inline fun <reified T> String.fromJson(): T? = StringCodec.fromJson(this, T::class.java)

/**
 * Replies of the VodSource API (source 13; FivedyVideosByFilterFlow names them FivedyModels). Each reply's data is encrypted ([Crypto]); these are
 * the decoded data.
 */
object ApiModels {

    /** Splits a media's ext into the line type and the address getParse takes. */
    const val FLAG = "@@"

    /** The envelope of every reply: data is the encrypted payload. */
    data class DataResponse(val code: Int = 0, val data: String? = null, val msg: String? = null)

    data class LoginResponse(val id: Long = 0, val token: String = "")

    data class Vod(
        val vod_id: String = "",
        val vod_name: String = "",
        val vod_pic: String? = null,
        val vod_actor: String? = null,
        val vod_remarks: String? = null,
        val vod_content: String? = null,
    ) {
        /**
         * A null picture gives an empty cover list, other null texts become empty strings, and
         * every video is tagged as source 13.
         */
        fun toVideo(): Video = Video(
            vod_id, title = vod_name, cover = listOfNotNull(vod_pic), artists = vod_actor.orEmpty(),
            rate = vod_remarks.orEmpty(), summary = vod_content.orEmpty(), source = 13,
        )
    }

    open class VodList : ArrayList<Vod>()

    class SearchResponse : VodList()

    /** A titled row of the index page. */
    data class Column(val name: String = "", val list: List<Vod> = emptyList()) {
        fun toVideoColumn(): MovieItem = MovieItem(name = name, videos = list.map { it.toVideo() })
    }

    data class IndexResponse(val rec: List<Column>? = null, val recList: List<Column>? = null)

    /** A type and the values of each filter it takes (class, area, lang, year). */
    data class Tag(
        val type_id: Int = 0,
        val type_name: String = "",
        @SerializedName("class") val classes: List<String>? = null,
        val area: List<String>? = null,
        val lang: List<String>? = null,
        val year: List<String>? = null,
    ) {
        /**
         * Each filter value becomes one Catalog under its key, with type_id as ext; for example,
         * type_id 5 with classes ["A","B"], year ["2020"] and null area and lang gives three
         * catalogs.
         */
        fun toCatalogs(): List<Catalog> =
            listOf("class" to classes, "area" to area, "lang" to lang, "year" to year).flatMap { (key, values) ->
                values.orEmpty().map { Catalog(it, it, key, ext = type_id.toString()) }
            }
    }

    class TagListResponse : ArrayList<Tag>()

    /** A play line: its type (getParse's type) and name; [url] is the film's address on a film-only line. */
    data class Line(val type: String = "", val name: String = "", val url: String? = null) {
        fun toMedia(): Media = Media(type, name = name, parser = name, ext = "$type$FLAG${url.orEmpty()}")
    }

    data class VideoInfo(val vod_id: String = "", val total: Int = 0, val list: List<Line> = emptyList()) {
        /** One episode: each line plays the film itself. */
        fun isMovieOnly(): Boolean = total <= 1

        fun toMedias(): List<Media> = list.map { it.toMedia() }
    }

    // toMedia appends FLAG and the episode url to the line media's ext and builds the id from that
    // same string: ext "E" and url "u" give "E@@u".
    data class Episode(val name: String = "", val url: String = "") {
        /** The episode on [line]'s media, whose ext holds the line type. */
        fun toMedia(line: Media): Media =
            Media("${line.ext}$FLAG$url".toMediaId(), name = name, parser = line.sourceName, ext = "${line.ext}$FLAG$url")
    }

    // Inside ApiModels this name means the episode list, not the top-level MacCMS
    // VideoListResponse.
    class VideoListResponse : ArrayList<Episode>()

    /** getParse's answer: the playable address and the headers it needs. */
    data class ParseResponse(val url: String? = null, val header: Map<String, String>? = null) {
        /**
         * A null or empty url leaves media.url as it was; the headers are copied into a new
         * HashMap that replaces the media's headers.
         */
        fun fullMedia(media: Media) {
            if (!url.isNullOrEmpty()) media.url = url
            header?.let { media.header = HashMap(it) }
        }
    }
}

/**
 * The episode lists of a video's lines joined into one: the first line's episodes, each with the
 * same episode of the other lines as its backups.
 */
class MediaListBuilder {
    /**
     * Each entry holds one line's episodes in order; add keeps only non-empty lists.
     */
    private val lines = ArrayList<List<Media>>()

    fun add(episodes: List<Media>?) {
        if (!episodes.isNullOrEmpty()) lines.add(episodes)
    }

    fun build(): List<Media> {
        val main = lines.firstOrNull() ?: return emptyList()
        // Episode i of every other line is attached to main episode i, and a shorter line adds
        // nothing past its end: with lines of 3 and 2 episodes, the third main episode gets no
        // backup.
        main.forEachIndexed { i, media ->
            lines.drop(1).mapNotNull { it.getOrNull(i) }.forEach { media.addBackup(it) }
        }
        // The first line's own list is returned, with its media now carrying the backups.
        return main
    }
}

/**
 * VodSource's reply protocol: the data field is Base64 of AES/CBC/PKCS5 ciphertext under the key
 * and IV the settings "s7ak"/"s7ai" give (UTF-8 text); requests carry the guest login's uid and
 * token.
 */
object Crypto {
    private val keyText: String by PrefProperty("s7ak", "")
    private val ivText: String by PrefProperty("s7ai", "")

    val decoder = Decoder()

    class Decoder {
        fun decode(data: String): String {
            // A new Cipher on each call means decode shares no cipher state between calls.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Key and IV are the settings' text as UTF-8 bytes; AES accepts only 16-, 24- or
            // 32-byte keys and CBC needs a 16-byte IV, otherwise init throws.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyText.toByteArray(), "AES"), IvParameterSpec(ivText.toByteArray()))
            // The data is Base64 without line wrapping; a padding mismatch after decryption makes
            // doFinal throw instead of returning text.
            return String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
        }
    }

    class Interceptor : okhttp3.Interceptor {
        override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            // Until a token exists, requests go out unchanged; after that, every request carries
            // the token and uid headers.
            if (VodSource.token.isNotEmpty()) builder.header("token", VodSource.token).header("uid", VodSource.uid)
            return chain.proceed(builder.build())
        }
    }
}
