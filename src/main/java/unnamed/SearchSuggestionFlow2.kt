/*
 * Emits hot-search suggestions only when no keyword is given. It fetches the hot-search endpoint,
 * parses the body as Response2 and emits one SearchSuggestion per entry, using tag as the id and
 * content as the remark.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Kkys as KkysSource

class SearchSuggestionFlow2(
    private val keyword: String?,
    private val owner: KkysSource,
) {
    internal suspend fun FlowCollector<SearchSuggestion>.invoke() {
        // hot searches are only offered while no keyword has been entered
        if (!keyword.isNullOrEmpty()) {
            return
        }
        val url = KkysSource.config.baseUrl() + "/Search/getHotSearch"
        // A null response, null parse result or null data list returns early, so the collector
        // receives nothing.
        val text = owner.httpGet(url, null) ?: return
        val response =
            fromJson(text, Response2::class.java) ?: return
        val data = response.data ?: return
        data.forEach {
            val name = it.keyword
            val id = it.tag
            val remark = it.content
            emit(
                SearchSuggestion(
                    id = id,
                    name = name,
                    episodeRemark = remark
                )
            )
        }
    }
}
