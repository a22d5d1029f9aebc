package unnamed

/**
 * Pairs a classify id with its name. Equality uses both fields.
 */
data class SubItem(
    val classifyId: Int,
    val classifyName: String,
)
