/*
 * A Flow wrapper that passes the wrapped flow's items to the collector and, once upstream fails,
 * hands the error to a handler whose receiver is that same collector, so the handler can emit
 * fallback values after the failure.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch as catchUpstream

class CatchFlow<T>(
    private val upstream: Flow<T>,
    private val onError: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // The handler runs only for an upstream failure, and only after upstream has stopped.
        upstream.collectSafely(collector)?.let { error ->
            onError(collector, error)
        }
    }
}

fun <T> Flow<T>.catch(onError: suspend FlowCollector<T>.(Throwable) -> Unit) = CatchFlow(this, onError)

/** Collects this flow into [collector]; returns the upstream error, or null when it finished normally. */
private suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
    var error: Throwable? = null
    // Failures thrown by the downstream collector itself are not caught by catchUpstream and
    // propagate to the caller.
    catchUpstream { error = it }.collect(collector)
    return error
}
