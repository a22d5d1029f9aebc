/*
 * Holds a list of category items, and toString prints it as Data.
 */
package unnamed

data class ShowListData(
    val list: List<CatItem>
) {
    override fun toString(): String = "Data(list=$list)"
}
