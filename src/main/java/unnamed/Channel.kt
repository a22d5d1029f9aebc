/*
 * A data class with defaults for every field except channelId and title, so callers supply only
 * those two.
 */
package unnamed

data class Channel(
    val cateType: Int = 0,
    val channelId: String,
    val cover: String = "", // 封面
    val icon: String = "",
    val status: Int = 0,
    val subName: String = "", // 副标题
    val subscribeNum: Int = 0,
    val summary: String = "",
    val title: String,
    val videoNum: Int = 0,
    val ext: String = "",
)
