/*
 * Wraps a source Flow so that before each value is passed to the downstream collector, the
 * collecting coroutine's context is checked, and a CancellationException is thrown once that
 * coroutine has been cancelled.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancellableFlowImpl<T>(
    private val source: Flow<T>
) : FlowCollectable<T> {

    class CancellableFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            currentCoroutineContext().ensureActive()
            collector.emit(value)
        }

    }

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(CancellableFlowCollector(collector))
    }

}
