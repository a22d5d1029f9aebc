/*
 * Holds one Media and emits it to the given collector on each call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FullMediaEmitter(private val media: Media) {
    suspend fun emitTo(collector: FlowCollector<Media>) {
        collector.emit(media)
    }
}
