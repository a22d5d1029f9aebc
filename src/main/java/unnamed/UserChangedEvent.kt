package unnamed

/**
 * EventBus event posted when the signed-in user's data changes.
 */
class UserChangedEvent
