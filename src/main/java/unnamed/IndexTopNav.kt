/*
 * Immutable value pairing a numeric id with a name.
 */
package unnamed

data class IndexTopNav(
    val id: Int,
    val name: String
)
