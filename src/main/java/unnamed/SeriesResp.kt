/*
 * Pairs a response code with the list of items returned.
 */
package unnamed

data class SeriesResp(
    val code: Int,
    val data: List<RvItem>
)
