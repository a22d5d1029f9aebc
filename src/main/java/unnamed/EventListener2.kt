/*
 * Sinks implement onEvent and flush. The other two methods are defaults that route into onEvent,
 * so a sink sees every call through that single method.
 */
package unnamed

/**
 * An analytics sink. The Application registers its sinks in [AnalyticsHub.listeners]; callers send
 * each event with its parameters to every sink (or, for names starting with "LANGUAGE", to the last).
 */
interface EventListener2 {
    /**
     * The one method each sink must handle; values in params may be null.
     */
    fun onEvent(event: String, params: Map<String, Any?>)

    /** [onEvent] under the TV catalog page's name. */
    fun logEvent(event: String, params: Map<String, Any?>) = onEvent(event, params)

    /** Properties of the user or device (no event name), sent to each sink under the name "PROPERTIES". */
    fun onEvent(properties: Map<String, Any?>) = onEvent("PROPERTIES", properties)

    /** Sends what is still buffered; called when the home screen goes away. */
    fun flush()
}
