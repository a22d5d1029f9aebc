/*
 * Turns catalog filters into one paged request and emits each result that converts to a Video. The
 * work runs only when the flow is collected. A null response, a failed parse or a missing list
 * ends the flow with no items.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.TreeMap

class JssptvVideosByFilters(private val filters: List<Catalog>?, private val page: Int, private val api: VideoApiSource) {
    fun videosByFilters(): Flow<Video> = flow {
        var ext = ""
        val idMap = mutableMapOf<Int, String>()
        if (filters != null) {
            for (f in filters) {
                val sp1 = f.ext.split("@")
                // Each filter overwrites ext, so the part before "@" in the last filter is sent as
                // the title id.
                ext = sp1[0]
                val idKey = f.type.toInt()
                idMap[idKey] = sp1[1]
            }
        }

        // TreeMap sorts by type, so types 2→"b" and 1→"a" give "a,b"; a repeated type keeps only
        // its last value.
        val ids = TreeMap(idMap).toList().joinToString(",") { it.second }
        val req =
            """{"titleid":"$ext","ids":"${ids}","page":"$page","size":"15"}"""
        val json =
            api.requestApi("${VideoApiSource.baseUrl}/api/List/GetConditionFilterData", req) ?: return@flow
        val result = JsonUtils.instance.fromJson(json, ResultData::class.java) ?: return@flow
        for (item in result.Data?.List ?: return@flow) {
            item.ToVideo()?.let { emit(it) }
        }
    }
}
