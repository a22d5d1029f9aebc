/*
 * Completion hook for a Video flow; the optional error is ignored entirely.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Video>.FetchCompletionHandler(e: Throwable?): Unit { }
