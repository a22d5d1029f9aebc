/*
 * Holds one page of a Gson-parsed video list, with paging fields kept as strings under
 * "@"-prefixed keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class ListClass(
    //视频
    @SerializedName("video")
    val video: List<RawVideo>,
    //本页信息
    @SerializedName("@page")
    val page: String,
    //页数
    @SerializedName("@pagecount")
    val pagecount: String,
    //页大小
    @SerializedName("@pagesize")
    val pagesize: String,
    //总大小
    @SerializedName("@recordcount")
    val recordcount: String
)
