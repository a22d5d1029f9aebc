/*
 * Immutable data holder wrapping one task string.
 */
package unnamed

data class PostUrlResult(
    val task: String,
)
