/*
 * Fetches search suggestions and emits each to the given collector: a null or empty keyword loads
 * hot searches, otherwise keyword completions are requested with a JSON body.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class SearchSuggestionFlow(
    private val keyword: String?,
    private val repository: VideoApiSource
) {
    suspend fun collectSuggestions(collector: FlowCollector<SearchSuggestion>) {
        // 生成搜索建议的逻辑
        if (keyword.isNullOrEmpty()) {
            // 热搜
            val url = "${VideoApiSource.baseUrl}/api/Home/GetHotSearch"
            // A null response, an unparsed body or a missing list returns quietly with nothing
            // emitted.
            val responseString = repository.requestApi(url, null) ?: return
            val result = StringCodec.fromJson(responseString, HostSearch::class.java) ?: return
            // 热搜列表，逐个发射为搜索建议
            for (item in result.data?.list ?: return) {
                collector.emit(SearchSuggestion(name = item.title))
            }

        } else {
            // 关键词联想
            val url = "${VideoApiSource.baseUrl}/api/Home/GetKeyWord"
            // For keyword "abc" the body is {"keyword":"abc"}.
            val json = JSONObject().put("keyword", keyword).toString()
            val responseString = repository.requestApi(url,json) ?: return
            val result = StringCodec.fromJson(responseString, KeywordResponse::class.java)?: return
            // 搜索词列表，逐个发射为搜索建议
            for (item in result.data?.list ?: return) {
                collector.emit(SearchSuggestion(name = item.name))
            }

        }
    }
}
