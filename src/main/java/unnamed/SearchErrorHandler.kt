/*
 * Logs a search flow error at debug level and emits nothing, so the flow ends normally.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun FlowCollector<Video>.SearchErrorHandler(e: Throwable): Unit {
    Timber.d("search error: $e")
}
