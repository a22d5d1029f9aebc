/*
 * Wraps one MovieData value together with a string type tag.
 */
package unnamed

data class MItem(
    val data: MovieData,
    val type: String
)
