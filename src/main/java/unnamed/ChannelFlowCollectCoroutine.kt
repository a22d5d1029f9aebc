/*
 * Collects a ChannelFlow by producing its values into a channel and re-emitting each one to the
 * given collector.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
public suspend fun ChannelFlow<Any>.collectCoroutine(collector: FlowCollector<Any>):Unit{
    // The scope keeps the producer as a child until collection ends.
    return coroutineScope {
        collector.emitAll(produceImpl(this))
    }
}
