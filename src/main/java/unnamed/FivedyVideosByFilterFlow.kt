/*
 * Builds a paged query for one video type with fixed defaults and a page size of 30, lets catalog
 * filters override it, sends it as a signed request, and emits each decoded entry as a Video.
 */
package unnamed

import unnamed.ApiModels as FivedyModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FivedyVideosByFilterFlow(
    private val typeId: String,
    private val page: Int,
    private val filters: List<Catalog>?,
    private val api: VodSource
) {
    fun videos(): Flow<Video> = flow {
        val url = "${VodSource.baseUrl}/api/vodList"

        val params = mutableMapOf(
            "type_id" to typeId,
            "class" to "全部",
            "area" to "全部",
            "lang" to "全部",
            "year" to "全部",
            "page" to "$page",
            "pageSize" to "30"
        )

        // Each filter's type is the query key, so it replaces a default or adds a new key; a null
        // list keeps all defaults.
        filters?.forEach { params[it.type] = it.id }

        // A null response or failed parse ends the flow empty.
        val json = api.signedRequest(url, params) ?: return@flow

        val response = StringCodec.fromJson(json, FivedyModels.VodList::class.java) ?: return@flow

        response.forEach { emit(it.toVideo()) }
    }
}
