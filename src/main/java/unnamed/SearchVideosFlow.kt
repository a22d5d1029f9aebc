/*
 * Fetches one page of keyword search results from a site and parses the JSON body. Each item that
 * converts to a Video is emitted to the given collector, in list order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import java.net.URLEncoder

class SearchVideosFlow(
    private val source: WebSite,
    private val keyword: String,
    private val page: Int,
    private val client: MediaSourceParser
) {
    suspend fun collect(collector: FlowCollector<Video>) {
        // The keyword is form-encoded as UTF-8, so "a b" becomes "a+b".
        val url = "${source.url}?wd=${URLEncoder.encode(keyword, "UTF-8")}&page=$page"
        // A null body or a null parse result ends collection without emitting anything.
        val body = client.fetchUrl(url, null) ?: return
        val response = JsonParser2.parser.fromJson(body, SearchResponse::class.java) ?: return

        response.data?.list?.forEach { item ->
            item.toVideo(source)?.let { collector.emit(it) }
        }
    }
}
