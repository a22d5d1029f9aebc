package unnamed

/**
 * EventBus event posted when the remote source config changes.
 */
class RemoteSourceChangedEvent
