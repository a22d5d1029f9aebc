/*
 * Thin Kotlin names over StringCodec and KeyValueStore that source modules call: JSON parsing, URL
 * checks, media ids, and settings kept as delegated properties. PrefProperty picks its store
 * method by the runtime type of the value, so a property reads and writes under one key without
 * typed accessors. MediaUtils adds address checks and cleanup that need no stored state.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The JSON helper some source modules name GsonUtil: the app's [StringCodec]. */
typealias GsonUtil = StringCodec

/** VodSource's name for [PrefProperty]. */
typealias PrefDelegate<T> = PrefProperty<T>

/**
 * JvmName is needed because this function and the String.fromJson extension would both compile to
 * a static fromJson(String, Class) in the same file class and clash.
 */
@JvmName("parseJson")
fun <T> fromJson(text: String?, type: Class<T>): T? = StringCodec.fromJson(text, type)

fun <T> String.fromJson(type: Class<T>): T? = StringCodec.fromJson(this, type)

/**
 * Reified T only gives the raw class, so gson<List<Foo>>() passes List::class.java and the element
 * type is lost.
 */
inline fun <reified T> String.gson(): T? = StringCodec.fromJson(this, T::class.java)

/**
 * A module setting kept in [KeyValueStore] under [key] (a test or the user points a module's
 * address at another server by storing it); [default] until one is stored.
 */
class PrefProperty<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    // The store method is chosen by the default's type. Only Int, Long, Boolean and String
    // defaults work: a Float default such as 1f reaches the String cast and throws
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Int -> KeyValueStore.getIntValue(key, default)
        is Long -> KeyValueStore.getLongValue(key, default)
        is Boolean -> KeyValueStore.getBooleanValue(key, default)
        else -> KeyValueStore.getStringValue(key, default as String?)
    } as T

    // Here the branch is chosen by the value being written, not by the default.
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is Int -> KeyValueStore.setIntValue(key, value)
            is Long -> KeyValueStore.setLongValue(key, value)
            is Boolean -> KeyValueStore.setBooleanValue(key, value)
            else -> KeyValueStore.setStringValue(key, value as String?)
        }
    }
}

fun String?.isUrl(): Boolean = StringCodec.isUrl(this)

fun String?.isVideoUrl(): Boolean = StringCodec.isVideoUrl(this)

/** An http(s) address of a page rather than of a media file. */
fun String?.isWebUrl(): Boolean = isUrl() && !isVideoUrl()

/** The media id an address gets (the same hash Media gives an id-less media). */
fun String.toMediaId(): String = StringCodec.hash(this)

/** Request headers as a site hands them out in JSON (name to value). */
class HeaderMap : HashMap<String, String>()

/** Media address helpers of the source modules. */
object MediaUtils {

    fun isTorrent(url: String?): Boolean =
        url != null && (url.startsWith("magnet:", true) || url.substringBefore('?').endsWith(".torrent", true))

    fun isPlayableUrl(url: String?): Boolean = StringCodec.isVideoUrl(url)

    fun <T> parseJson(json: String?, type: Class<T>): T? = StringCodec.fromJson(json, type)

    /** A protocol-relative or blank address made whole ("//host/a.jpg" -> "https://host/a.jpg"). */
    fun fixUrl(url: String?): String? = when {
        // Null, empty and all-space addresses all become null.
        url.isNullOrBlank() -> null
        // The prefix check runs before trimming, and a protocol-relative address is returned
        // untrimmed.
        url.startsWith("//") -> "https:$url"
        else -> url.trim()
    }

    /**
     * The tag in a title: the text in its first 【】 or [] brackets, or, with [whole] false and no
     * brackets, null.
     */
    fun extractTag(title: String?, whole: Boolean): String? {
        if (title == null) return null
        // The regex accepts either opening bracket with either closing one, so "【HD]" gives "HD".
        // Empty brackets need at least one character inside and so do not match.
        val m = Regex("[【\\[]([^】\\]]+)[】\\]]").find(title)
        return m?.groupValues?.get(1) ?: if (whole) title else null
    }
}
