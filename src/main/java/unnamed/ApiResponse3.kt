/*
 * Holds a response code, a page of data and a message.
 */
package unnamed

data class ApiResponse3(
    val code: Int,
    val data: PageData2,
    val msg: String
) {
    override fun toString(): String = "Response(code=$code, data=$data, msg=$msg)"
}
