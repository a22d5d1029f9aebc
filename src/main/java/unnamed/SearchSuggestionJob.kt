/*
 * Turns a keyword into search suggestions by building a suggest URL on searchClient.baseUrl,
 * fetching it, parsing the JSON, and emitting one SearchSuggestion for each named entry of its
 * "list" array.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * 获取搜索建议，逐条发出非空的名称
 */
internal suspend fun FlowCollector<SearchSuggestion>.searchSuggestion(
    q: String?,
    searchClient: SearchClient
) {
    // A null keyword ends the flow with no request and no emissions.
    val keyword = q ?: return
    val encodedKeyword = StringCodec.encode(keyword)
    // /index.php/ajax/suggest?mid=1&wd=str&limit=10&timestamp=
    val url = "${searchClient.baseUrl}/index.php/ajax/suggest?mid=1&wd=$encodedKeyword&limit=10&timestamp="
    val content = searchClient.fetch(url)
    // JSONObject throws JSONException when the response is not a JSON object, and that reaches the
    // collector.
    val jsonObject = JSONObject(content)
    val jsonArray = jsonObject.optJSONArray("list") ?: return
    for (i in 0 until jsonArray.length()) {
        val item = jsonArray.optJSONObject(i)
        val name = item.optString("name")
        if (name.isNullOrEmpty()) continue
        emit(SearchSuggestion(name = name))
    }
}
