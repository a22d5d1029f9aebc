/*
 * Pairs a t64 list with a message, and prints it under the shorter LineResp label.
 */
package unnamed

data class LineResponse(
    val data: List<t64>,
    val msg: String
) {
    override fun toString(): String = "LineResp(data=$data, msg=$msg)"
}
