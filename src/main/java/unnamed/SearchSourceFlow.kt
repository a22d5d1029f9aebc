/*
 * Searches one source, found by id, for query, passing 1 and the limit as MediaOption value. Wraps
 * the resulting flow in CatchFlow with SearchErrorHandler.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class SearchSourceFlow(
    private val query: String,
    private val limit: Int,
) {

    suspend fun run(sourceId: Long): Flow<Video> {
        Timber.d("search source: ${AppConfigHelper.getSourceText(sourceId)} ${query}")
        return CatchFlow(
            AppConfigHelper.getSource(sourceId).search(1, query, MediaOption(value = limit))
        ) { SearchErrorHandler(it) }
    }
}
