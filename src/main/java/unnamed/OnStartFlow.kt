/*
 * Wraps a flow so that an action emits through a context-checking collector before the upstream is
 * collected; the suppression lets it use the library's internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

// Runs [action] on the collector before the upstream values are collected
class OnStartFlow<T>(
    val action: suspend FlowCollector<T>.() -> Unit,
    val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            // Runs even when the action throws, but then the upstream is never collected.
            safeCollector.releaseIntercepted()
        }
        // Upstream values go to the original collector, not the wrapper.
        upstream.collect(collector)
    }
}
