/*
 * Shared text helpers built on one Gson instance, an MD5 digest and plain prefix and suffix tests.
 * JSON goes both ways through that one instance, and every failure comes back as null rather than
 * an exception. The address and ext tests let callers rank media: playlists and video files first,
 * addresses that are not http last. Many helpers have a second name that just forwards to the
 * first.
 */
package unnamed

import com.google.gson.Gson
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * JSON, hashing and url helpers that the sources and the media cache share.
 */
object StringCodec {
    @JvmField
    val json: Gson = Gson()

    @JvmField
    val parser: Gson = json

    /**
     * Matched against a lowercased path, so case does not matter. Because ".m3u8" is in this list,
     * playlists also count as video addresses, and isPriorityUrl then leaves them out.
     */
    private val videoExts = listOf(".m3u8", ".mp4", ".flv", ".mkv", ".avi", ".mov", ".webm", ".ts")

    /** Parses [text] into [type]; null for null or malformed text. */
    @JvmStatic
    fun <T> fromJson(text: String?, type: Class<T>): T? =
        if (text.isNullOrEmpty()) null else try {
            // Empty text never reaches Gson and also yields null. Any parse exception is
            // swallowed, so callers cannot tell absent text from malformed text.
            json.fromJson(text, type)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun <T> parse(text: String?, type: Class<T>): T? = fromJson(text, type)

    /** The JSON body that the cache stores for [value]; null if it cannot be written. */
    @JvmStatic
    fun toRequest(value: Any?): String? = if (value == null) null else try {
        json.toJson(value)
    } catch (e: Exception) {
        null
    }

    /** The MD5 of [text] in lower-case hex. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Gives the same digest as hash. The UTF-8 bytes of the text are hashed and each digest byte
     * is printed as two hex digits, so the result is always 32 characters.
     */
    @JvmStatic
    fun keyOf(text: String): String = hash(text)

    /** The first eight hex digits of [hash]. */
    @JvmStatic
    fun shortHash(text: String): String = hash(text).substring(0, 8)

    @JvmStatic
    fun isUrl(text: String?): Boolean =
        text != null && (text.startsWith("http://", true) || text.startsWith("https://", true))

    @JvmStatic
    fun isFullUrl(text: String?): Boolean = isUrl(text)

    /** A cache key that is already a whole address. */
    @JvmStatic
    fun isValidKey(key: String?): Boolean = isUrl(key)

    /** An address whose path ends in a video file or playlist. */
    @JvmStatic
    fun isVideoUrl(url: String?): Boolean {
        // Null fails here, which keeps the !! below from throwing.
        if (!isUrl(url)) return false
        val path = url!!.substringBefore('?').substringBefore('#').lowercase()
        return videoExts.any { path.endsWith(it) }
    }

    /** An ext that the source itself must resolve (its "@…" form), never the cache. */
    @JvmStatic
    fun isNodeExt(ext: String?): Boolean = ext != null && ext.startsWith("@")

    /** A media whose ext tells the source how to play it ranks higher. */
    @JvmStatic
    fun isPreferredExt(ext: String?): Boolean = !ext.isNullOrEmpty() && !isNodeExt(ext)

    /** An HLS playlist ranks highest among play addresses. */
    @JvmStatic
    fun isPreferredUrl(url: String?): Boolean = url != null && url.substringBefore('?').endsWith(".m3u8", true)

    /** A plain video file ranks as high as a playlist. */
    @JvmStatic
    fun isPriorityUrl(url: String?): Boolean = isVideoUrl(url) && !isPreferredUrl(url)

    /** An address that is no http address at all ranks lowest. */
    @JvmStatic
    fun isDemotedUrl(url: String?): Boolean = !url.isNullOrEmpty() && !isUrl(url) && !url.startsWith("/")

    /**
     * The list is assigned as given, null included, and replaces whatever keys the media held.
     */
    @JvmStatic
    fun setVkeys(media: Media, vkeys: List<MediaKey>?) {
        media.vkeys = vkeys
    }

    /**
     * Form encoding in UTF-8: a space becomes "+" and "/" becomes "%2F".
     */
    @JvmStatic
    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")

    @JvmStatic
    fun urlEncode(text: String): String = encode(text)

    /** A title without surrounding blanks. */
    @JvmStatic
    fun title(text: String?): String = text.orEmpty().trim()

    @JvmStatic
    fun toTitle(text: String?): String = title(text)

    /** A media of one resolution at one address. */
    @JvmStatic
    fun createMedia(mediaId: Any?, resolution: Int, mediaUrl: String?): Media =
        Media(id = mediaId?.toString().orEmpty(), url = mediaUrl.orEmpty(), resolution = Resolution.from(resolution))

    /**
     * Forwards to createMedia. A null id or address becomes "", and the resolution number goes to
     * Resolution.from unchanged.
     */
    @JvmStatic
    fun buildMedia(mediaId: Any?, resolution: Int, mediaUrl: String?): Media = createMedia(mediaId, resolution, mediaUrl)
}

/** An ext that holds a key for the source to decode (its "@…" form) rather than an address. */
fun String.isDecodeKey(): Boolean = startsWith("@")
