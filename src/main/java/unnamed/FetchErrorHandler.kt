/*
 * Error hook for a Video flow; its empty body emits nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Video>.FetchErrorHandler(e: Throwable): Unit { }
