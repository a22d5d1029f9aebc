package unnamed

/**
 * total is typed Any, so callers must check its runtime type.
 */
data class ListData(
    val limit: Int,
    val list: List<VodItem>,
    val page: Int,
    val total: Any
)
