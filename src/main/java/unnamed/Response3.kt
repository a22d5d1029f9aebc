/*
 * Holds a reply's status code, video payload and message, printed under the name Response.
 */
package unnamed

data class Response3(
    val code: Int,
    val data: VideoResponse,
    val msg: String,
) {
    override fun toString(): String = "Response(code=$code, data=$data, msg=$msg)"
}
