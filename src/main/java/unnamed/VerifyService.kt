package unnamed

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/** Reads the sites of a downloaded site list and checks whether each one answers. */
object VerifyService {

    /** Ids of imported sites start here, above the ids of the app's own sources. */
    private const val FIRST_SITE_ID = 100000L

    /**
     * The sites of [json]: a list of site objects, or an object holding such a list. A site
     * without an api address is skipped; one without an id gets one from its address.
     */
    fun parseSites(json: String): Flow<SiteItem> = flow {
        val root = JsonParser.parseString(json)
        val list = if (root.isJsonArray) root.asJsonArray else firstArray(root) ?: return@flow
        val gson = Gson()
        for (element in list) {
            if (!element.isJsonObject) continue
            val site = gson.fromJson(element, SiteItem::class.java)
            val api = site.api
            if (api.isNullOrEmpty()) continue
            if (site.siteId == 0L) site.siteId = FIRST_SITE_ID + (api.hashCode().toLong() and 0x7fffffff)
            if (site.name.isEmpty()) site.name = api
            emit(site)
        }
    }

    private fun firstArray(root: JsonElement): JsonArray? =
        if (root.isJsonObject) root.asJsonObject.entrySet().firstOrNull { it.value.isJsonArray }?.value?.asJsonArray else null

    /**
     * The quality of [site]: 0 when its api gives no readable video list, else 3, 2 or 1 as it
     * answered within 1 s, 3 s or later.
     */
    fun verify(site: SiteItem): Int {
        val api = site.api ?: return 0
        val start = System.currentTimeMillis()
        val response = try {
            MovieSource(site).fetchXml(api + (if (api.contains("?")) "&" else "?") + "ac=list")
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        } ?: return 0
        Timber.d("site %s answered: %s", site.name, response)
        val took = System.currentTimeMillis() - start
        return when {
            took < 1000 -> 3
            took < 3000 -> 2
            else -> 1
        }
    }
}
