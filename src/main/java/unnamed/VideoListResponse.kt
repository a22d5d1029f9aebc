package unnamed

import com.google.gson.annotations.SerializedName

/** The `<list>` of a MacCMS XML api answer: one page of videos. */
data class VideoListResponse(
    @SerializedName("@page") val page: Int = 0,
    @SerializedName("@pagecount") val pagecount: Int = 0,
    @SerializedName("@pagesize") val pagesize: Int = 0,
    @SerializedName("@recordcount") val recordcount: Int = 0,
    val video: List<RawVideo>? = null,
)
