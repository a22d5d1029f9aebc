package unnamed

// 播放数据
data class PlayResponse(
    val player: String? = "",
    val url: String? = "",
)
