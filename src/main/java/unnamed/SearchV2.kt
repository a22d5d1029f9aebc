package unnamed

// 返回结果
data class SearchV2(
    val code: Int,
    val `data`: List<SearchItem>,
    val limit: Int,
    val msg: String,
    val total: Int
)
