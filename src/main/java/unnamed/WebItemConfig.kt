package unnamed

// Tipos de domínio
data class WebItemConfig(
    val videos: WebItemBase<List<VideoEntry>>,
    val text: WebItemBase<List<WebItem>>
)
