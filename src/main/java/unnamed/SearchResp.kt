/*
 * Pairs a numeric response code with its search result payload.
 */
package unnamed

data class SearchResp(
    val code: Int,
    val data: SearchResultData
)
