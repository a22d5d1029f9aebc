/*
 * Holds a list of filter options together with a query string and the selected value.
 */
package unnamed

data class Item(
    val data: List<FilterOption>,
    val query: String,
    val selected: String
)
