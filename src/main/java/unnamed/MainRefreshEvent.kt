package unnamed

/**
 * Posted by ShareIntentActivity when shared text arrives while the home screen runs; the home screen handles the text again.
 */
class MainRefreshEvent
