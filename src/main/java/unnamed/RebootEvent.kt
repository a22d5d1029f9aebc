package unnamed

/**
 * Asks the home screen to restart the app through WelcomeActivity (after a language change).
 */
class RebootEvent
