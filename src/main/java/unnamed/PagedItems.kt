/*
 * Holds one page of list items and an optional next value, printed as RLData.
 */
package unnamed

data class PagedItems(val items: List<ListItem>, val next: String? = null) {
    override fun toString(): String = "RLData(items=$items, next=$next)"
}
