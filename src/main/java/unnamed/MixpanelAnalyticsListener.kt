/*
 * Collects events with their parameters in memory; flush empties the list.
 */
package unnamed

import android.content.Context

/**
 * Stand-in for the Mixpanel analytics sink (analytics are not rebuilt): it keeps the events of
 * this run, tagged with the project token, until they are flushed, and sends nothing anywhere.
 */
class MixpanelAnalyticsListener(val context: Context, val token: String) : EventListener2 {
    val pending = ArrayList<Pair<String, Map<String, Any?>>>()

    override fun onEvent(event: String, params: Map<String, Any?>) {
        // The parameters are copied into a new HashMap, so later changes by the caller do not
        // alter a stored event; the lock guards calls from several threads.
        synchronized(pending) { pending.add(event to HashMap(params)) }
    }

    override fun flush() {
        synchronized(pending) { pending.clear() }
    }
}
