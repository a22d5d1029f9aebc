/*
 * Builds the suggest URL from the base URL with the keyword encoded and a limit of 10. It then
 * parses the reply as a JSON object and walks its list array by index.
 */
package unnamed

import unnamed.SearchClient as Yinghua
import kotlinx.coroutines.flow.flow
import org.json.JSONArray
import org.json.JSONObject

/**
 * 按关键词请求搜索建议, 逐条发出非空的名称
 */
fun Yinghua.searchSuggestion(keyword: String?) = flow {
    // A null keyword gives an empty flow and sends no request.
    if (keyword == null) {
        return@flow
    }
    val str = this@searchSuggestion
    val html = str.fetch("${str.baseUrl}/index.php/ajax/suggest?mid=1&wd=${StringCodec.encode(keyword)}&limit=10&timestamp=")
    val list: JSONArray = JSONObject(html).optJSONArray("list") ?: return@flow
    val range = 0 until list.length()
    var first = range.first
    val last = range.last
    // For an empty array last is -1, so nothing runs. The do-while exits after the last index.
    if (last >= 0) {
        do {
            val optString = list.optJSONObject(first).optString("name")
            if (!optString.isNullOrEmpty()) {
                this.emit(SearchSuggestion(name = optString))
            }
            if (first != last) {
                first++
            } else return@flow
        } while (true)
    }
}
