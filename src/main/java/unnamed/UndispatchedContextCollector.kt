/*
 * Wraps a collector so that each value reaches it inside the given context without redispatching.
 * The thread-context state for that context and the emit lambda are created once at construction,
 * not once per value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

internal class UndispatchedContextCollector<T>(private val collector: FlowCollector<T>, private val context: CoroutineContext) : FlowCollector<T> {
    private val threadState = ThreadContextKt.threadContextElements(context)
    private val emitRef: suspend (T) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, threadState, emitRef)
    }
}
