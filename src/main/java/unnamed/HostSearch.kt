/*
 * Wraps host search data with a message and a ret code.
 */
package unnamed

data class HostSearch(
    val `data`: HostSearchData,
    val msg: Any,
    val ret: Int
)
