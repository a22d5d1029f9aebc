/*
 * Emits each transformed inner flow itself, in upstream order, without collecting or merging it,
 * so downstream receives flows rather than their values.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 把上游的每个值映射成一个 Flow 后发给下游
class FlatMapMergeFlow<T, R>(
    @PublishedApi
    internal val upstream: Flow<T>,
    @PublishedApi
    internal val transform: suspend (value: T) -> Flow<R>

) : Flow<Flow<R>> {
    override suspend fun collect(collector: FlowCollector<Flow<R>>) {
        upstream.collect {
            collector.emit(transform(it))
        }
    }
}
