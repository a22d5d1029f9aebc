/*
 * Both properties return the same shared Gson from StringCodec, and encode delegates to it
 * unchanged.
 */
package unnamed

import com.google.gson.Gson

/** The app's JSON parser and text encoding ([StringCodec]) under the name some modules use. */
object JsonParser2 {
    val instance: Gson
        get() = StringCodec.json

    val parser: Gson
        get() = StringCodec.json

    fun encode(text: String): String = StringCodec.encode(text)
}
