/*
 * Writes each event name and its parameter map to the debug log; flush has nothing buffered to
 * send.
 */
package unnamed

import timber.log.Timber

/**
 * The analytics sink that writes each event to the log.
 */
class DebugAnalyticsListener : EventListener2 {
    override fun onEvent(event: String, params: Map<String, Any?>) {
        Timber.d("event %s %s", event, params)
    }

    override fun flush() {
    }
}
