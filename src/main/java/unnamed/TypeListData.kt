package unnamed

/**
 * limit and page are typed Any, unlike total, so callers must cast them to use them as numbers.
 */
data class TypeListData(
    val limit: Any,
    val list: List<TypeList>,
    val page: Any,
    val total: Int
)
