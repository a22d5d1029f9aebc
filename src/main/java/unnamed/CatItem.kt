/*
 * A named category with an id, an integer type and SubItem entries.
 */
package unnamed

data class CatItem(
    val categoryId: String,
    val list: List<SubItem>,
    val name: String,
    val type: Int
)
