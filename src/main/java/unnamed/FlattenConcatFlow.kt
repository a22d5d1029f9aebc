/*
 * Forwards each inner flow's values to downstream, finishing one inner flow before emit returns,
 * so flows stay in arrival order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FlattenConcatFlow<T>(val downstream: FlowCollector<T>) : FlowCollector<Flow<T>> {
    override suspend fun emit(innerFlow: Flow<T>) {
        collectInner(innerFlow)
    }

    suspend fun collectInner(value: Flow<T>) {
        downstream.emitAll(value)
    }
}
