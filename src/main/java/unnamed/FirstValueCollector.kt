package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FirstValueCollector(
    private val predicate: suspend (Any?) -> Boolean, private val target: ErrorHolder) : FlowCollector<Any> {
    /**
     * Stores the first matching value, then throws to stop upstream collection.
     */
    override suspend fun emit(value: Any) {
        if (predicate(value)) {
            target.value = value
            throw AbortFlowException(this)
        }
    }
}
