package unnamed

// 分类数据
data class SubItem(
    val classType: Int,
    val classifyId: Int,
    val classifyName: String,
    val index: Int,
    val subID: Any,
)
