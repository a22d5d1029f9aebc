/*
 * Yields one inner flow per source value, in source order, by collecting the source through
 * FlatMapConcatCollector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlatMapConcatFlow<T, R>(
    private val source: Flow<T>,
    private val transform: (suspend (T) -> Flow<R>)
) : Flow<Flow<R>> {
    override suspend fun collect(collector: FlowCollector<Flow<R>>) {
        source.collect(FlatMapConcatCollector(collector, transform))
    }
}
