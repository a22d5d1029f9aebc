/*
 * Holds a list of items, and toString prints it under the name Data.
 */
package unnamed

import unnamed.VodGroup as MovieItem

data class MovieListData(
    val list: List<MovieItem>
) {
    override fun toString(): String = "Data(list=$list)"
}
