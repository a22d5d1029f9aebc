/*
 * Holds an icon, title and info text as an immutable value.
 */
package unnamed

data class MetaGuide(
    val icon: String,
    val title: String,
    val info: String
)
