/*
 * Starts collecting the flow in a new coroutine of the given scope and returns without waiting,
 * discarding every emitted value.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

suspend fun <T> Flow<T>.launchCollector(scope: kotlinx.coroutines.CoroutineScope) {
    scope.launch {
        collect()
    }
}
