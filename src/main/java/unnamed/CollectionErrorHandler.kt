/*
 * Error hook for a Category flow; its empty body emits and logs nothing.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Category>.CollectionErrorHandler(e: Throwable): Unit { }
