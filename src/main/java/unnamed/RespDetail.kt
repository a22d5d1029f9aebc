/*
 * Response holding a code, a message, an untyped action and DetailData.
 */
package unnamed

data class RespDetail(
    val action: Any,
    val code: Int,
    val data: DetailData,
    val message: String
)
