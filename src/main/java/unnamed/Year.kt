/*
 * Value holding an id, a name and a url, all strings.
 */
package unnamed

data class Year(
    val id: String,
    val name: String,
    val url: String
)
