package unnamed

import com.google.gson.annotations.SerializedName

/** The `<class>` of a MacCMS XML api answer: the site's categories. */
data class RssResponse(
    val ty: List<Ty>? = null,
) {
    /** One category: `<ty id="1">name</ty>`. */
    data class Ty(
        @SerializedName("@id") val id: String = "",
        @SerializedName("$") val text: String = "",
    )
}
