/*
 * Error hook for the similarity flow; its empty body emits and logs nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Video>.SimilarityErrorHandler(e: Throwable): Unit { }
