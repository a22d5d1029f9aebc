/*
 * Holds a sort option as a name and value pair.
 */
package unnamed

data class Sort(
    val name: String,
    val value: String,
)
