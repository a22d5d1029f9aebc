/*
 * Turns each emitted DataState into its plain value for the wrapped collector. Both failure states
 * rethrow their stored error, DataPresent forwards its value, and Uninitialized raises an error.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DataMapCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value must be a DataState; anything else fails this cast with a
        // ClassCastException.
        val data = when (val state = value as DataState) {
            is ReadFailure -> throw state.error
            is FinalState -> throw state.error
            is DataPresent -> state.value
            is Uninitialized -> error(
                "This is a bug in DataStore. Please file a bug at: " +
                        "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
        upstream.emit(data)
    }
}
