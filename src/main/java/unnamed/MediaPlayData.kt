package unnamed

// 播放数据
data class MediaPlayData(
    val player: String? = "",
    val url: String? = "",
)
