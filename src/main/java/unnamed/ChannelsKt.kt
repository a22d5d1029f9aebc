/*
 * Emits each value received from the channel into this collector. If consume is set, the channel
 * is cancelled afterwards, with the thrown error as cause when receiving or emitting fails. A
 * ClosedCollector throws its stored cause before anything is received.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector

public suspend fun <T : Any?> FlowCollector<T>.emitAll(
    channel: ReceiveChannel<T>,
    consume: Boolean
)  {
    if (this is ClosedCollector) throw this.cause
    try {
        for (value in channel) {
            emit(value)
        }
    } catch (e: Throwable) {
        if (consume) channel.cancelConsumed(e)
        throw e
    }
    if (consume) channel.cancelConsumed(null)
}
