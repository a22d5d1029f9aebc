package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty, so catch swallows search errors and the flow completes normally.
 */
suspend fun FlowCollector<Video>.SearchErrorHandler(e: Throwable): Unit { }
