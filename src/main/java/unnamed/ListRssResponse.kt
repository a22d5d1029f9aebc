package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Either field can be null, depending on which key the payload holds.
 */
data class ListRssResponse(
    @SerializedName("list")
    val listClass: VideoListResponse?,
    @SerializedName("class")
    val rssClass: RssResponse?,
)
