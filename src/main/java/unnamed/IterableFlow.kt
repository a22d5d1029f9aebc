/*
 * Exposes any Iterable as a cold Flow: each collect walks the iterable from the start and emits
 * its items in order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 一个集合的[Flow]包装类
 */
class IterableFlow<T>(private val iterable: Iterable<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        for (emit in iterable) {
            collector.emit(emit)
        }
    }

}
