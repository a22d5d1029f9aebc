/*
 * Immutable value holding a single list of TextFlag values, named dd.
 */
package unnamed

data class DDClass(
    val dd: List<TextFlag>,
)
