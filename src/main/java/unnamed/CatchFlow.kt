package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchFlow<T>(
    private val upstream: Flow<T>,
    private val onError: suspend FlowCollector<T>.(Throwable) -> Unit,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // A non-null result is the upstream error. onError gets the same collector, so it can
        // still emit.
        upstream.collectSafely(collector)?.let { error ->
            onError(collector, error)
        }
    }
}

fun <T> Flow<T>.catch(onError: suspend FlowCollector<T>.(Throwable) -> Unit) = CatchFlow(this, onError)
