/*
 * Requests one page of filtered videos, starting from default parameters that the caller's catalog
 * filters override. It parses the JSON list reply and emits each item as a Video, in reply order.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** 按筛选条件请求一页视频列表，并逐个发出。 */
internal suspend fun FlowCollector<Video>.videosByFilter(typeId: String, page: Int, listing: List<Catalog>?, api: ApiClient) {
    val url: String = ApiClient.instance.baseUrl() + "/movie/screen/list"
    val defaults: Array<Pair<String, String>> = arrayOf(
        Pair("type_id", typeId),
        Pair("class", "类型"),
        Pair("area", "地区"),
        Pair("year", "年份"),
        Pair("page", page.toString()),
        Pair("pageSize", "21"),
        Pair("sort", "by_default"),
    )
    val params: HashMap<String, String> = hashMapOf(*defaults)
    // Each filter's type acts as a parameter key and replaces any default with the same name, so a
    // filter with type "area" overrides the "地区" default.
    listing?.forEach { filter -> params[filter.type] = filter.id }
    val isTv: Boolean = typeId == "36"
    // A null body, parse result, data or list ends the flow quietly, with nothing emitted.
    val bodyStr: String = api.request(url = url, map = params) ?: return
    val response: MovieListResponse = GsonUtil.fromJson(bodyStr, MovieListResponse::class.java) ?: return
    val data: MovieListData = response.data ?: return
    val items: List<MovieListItem> = data.list ?: return
    items.forEach { item ->
        val video: Video = item.toVideo(isTv)
        emit(video)
    }
}
