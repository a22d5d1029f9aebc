/*
 * Stores the first emitted value that passes the predicate in the shared reference, then throws
 * AbortFlowException carrying this collector to end collection.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class FirstValueCollector(
    private val predicate: suspend (Any?) -> Boolean, private val target: Ref.ObjectRef<Any?>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (predicate(value)) {
            target.element = value
            throw AbortFlowException(this)
        }
    }
}
