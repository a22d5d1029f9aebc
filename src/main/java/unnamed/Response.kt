/*
 * Response envelope with a ListData payload, an untyped msg and an integer ret.
 */
package unnamed

data class Response(
    val data: ListData,
    val msg: Any,
    val ret: Int
)
