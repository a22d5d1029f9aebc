package unnamed

/**
 * Posted by WebNavUpdateWorker when the web navigation list changed; the home screen marks its tab (it subscribes to it as WebNavEvent).
 */
class WebNavUpdatedEvent
