package unnamed

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SearchErrorHandler(
) {

    /**
     * Logs only; nothing is emitted to the collector in place of results.
     */
    suspend fun handle(collector: FlowCollector<Video>, error: Throwable) {
        Timber.d("search error: $error")
    }
}
