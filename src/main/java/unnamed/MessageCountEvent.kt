package unnamed

/**
 * Asks the home screen to refresh the unread-message badge of its last tab.
 */
class MessageCountEvent
