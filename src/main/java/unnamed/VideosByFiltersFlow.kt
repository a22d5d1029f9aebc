/*
 * Posts a filter query to Kkys and emits each result that converts to a video.
 */
package unnamed

import unnamed.KkysSearchResponse as SearchResponse

import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * 通过过滤器获取视频列表
 *
 * @param page 页码
 * @param filters 过滤器
 */
fun Kkys.videosByFilters(page: Int, filters: List<Catalog>?) = flow {
    // Each filter overwrites type with its ext, so the last filter's ext wins, and with no filters
    // type stays "0".
    var type = "0"
    val url = Kkys.endpoint + "/Video/getFilterVideoList"
    val httpUrl = url.toHttpUrl().newBuilder()
        .addQueryParameter("p", page.toString())
    filters?.let { ks ->
        ks.forEach { k ->
            httpUrl.addQueryParameter(k.type, k.id)
            type = k.ext
        }
    }

    httpUrl.addQueryParameter("type", type)

    // Only the query part after "?" is posted as the form body, such as p=2&type=0 when there are
    // no filters.
    val body = httpUrl.toString().split("?").last()

    // A null at any of these three steps ends the flow with nothing emitted.
    val jsonText = postForm(url, body) ?: return@flow
    val searchResponse = jsonText.gson<SearchResponse>() ?: return@flow
    val videos = searchResponse.data?.data ?: return@flow

    videos.forEach {
        it.ToVideo()?.let { video -> emit(video) }
    }
}
