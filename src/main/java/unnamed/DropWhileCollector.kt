package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    private val flag: LoadState,
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Once flag is set, the predicate is never consulted again and every value passes
        // downstream.
        if (!flag.flag) {
            if (predicate(value)) return 
            flag.flag = true
        }
        downstream.emit(value)
    }
}
