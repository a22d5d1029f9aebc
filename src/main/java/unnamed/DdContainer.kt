/*
 * A Gson model of a dl element: in each dd, the "@flag" key maps to flag and the "$" key maps to
 * text.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** The `<dl>` of a MacCMS video: one `<dd>` per play line, its episodes as `name$url#name$url`. */
data class DdContainer(
    val dd: List<Dd>? = null,
) {
    data class Dd(
        @SerializedName("@flag") val flag: String = "",
        @SerializedName("$") val text: String = "",
    )
}
