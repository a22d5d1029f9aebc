/*
 * Drops leading values while the predicate returns true, then passes that value and every later
 * one downstream without calling the predicate again.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    private val flag: Ref.BooleanRef,
    private val downstream: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!flag.element) {
            if (predicate(value)) return 
            flag.element = true
        }
        downstream.emit(value)
    }
}
