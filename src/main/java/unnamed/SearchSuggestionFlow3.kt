/*
 * Emits the hot search terms from the startup endpoint as suggestions, but only when the query is
 * null or empty; any other query emits nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SearchSuggestionFlow3(
    private val query: String?,
    private val looklook: Looklook
) {
    suspend fun FlowCollector<SearchSuggestion>.emitSuggestions() {
        if (query.isNullOrEmpty()) {
            val url = "${Looklook.apiBase}/api.php/v1.main/startup"
            // If the fetch returns null, the function ends without emitting anything.
            val body = looklook.fetchUrl(url, null) ?: return
            val data = StringCodec.fromJson(body, StartupResponse::class.java)
            data?.data?.search_hot?.forEach { value ->
                emit(SearchSuggestion(name = value))
            }
        }
    }
}
