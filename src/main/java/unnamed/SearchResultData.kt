/*
 * Holds one page of search results with paging fields (offset, has_more) and query identifiers;
 * toString only swaps the data-class name for the shorter SRData label.
 */
package unnamed

data class SearchResultData(
    val count: Int,
    val data: List<s64>,
    val has_more: Boolean,
    val keyword: String,
    val offset: Int,
    val query_id: String,
    val search_id: String,
    val tokens: List<String>,
    val trueCount: Int
) {
    override fun toString(): String =
        "SRData(count=$count, data=$data, has_more=$has_more, keyword=$keyword, offset=$offset, " +
            "query_id=$query_id, search_id=$search_id, tokens=$tokens, trueCount=$trueCount)"
}
