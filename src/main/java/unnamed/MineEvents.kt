/*
 * Four signal classes with no fields; subscribers act on the event type alone.
 */
package unnamed

/**
 * EventBus events the Mine tab listens to: VIP state changed, user changed, history changed (also
 * posted by VideoInfoUpdateWorker as VideoUpdatedEvent), newer version known.
 */
class VipEvent

class UserUpdateEvent

class MessageEvent

class NewVersionEvent
