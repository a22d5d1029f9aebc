/*
 * Wraps a collector of flows: each incoming value is passed to transform, and the resulting flow
 * is emitted unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlatMapConcatCollector<T, R>(
    private val collector: FlowCollector<Flow<R>>,
    private val transform: (suspend (T) -> Flow<R>)
) : FlowCollector<T> {
    // Emits the flow produced for each value
    override suspend fun emit(value: T) {
        collector.emit(transform(value))
    }
}
