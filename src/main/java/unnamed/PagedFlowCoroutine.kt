/*
 * Fetches one page of a category's videos as a cold Flow. The request runs on each collection. A
 * missing list fails it, and items that don't convert are skipped.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** One page of a MacCMS site's category [typeId], read through its XML api. */
class PagedFlowCoroutine(private val source: MovieSource, private val typeId: String, private val page: Int) {

    fun asFlow(): Flow<Video> = flow {
        val list = source.fetchXml("${source.api}?ac=videolist&t=$typeId&pg=$page")?.listClass?.video
            ?: throw SiteErrors.noResult
        for (raw in list) {
            raw.toVideo(source.id)?.let { emit(it) }
        }
    }
}
