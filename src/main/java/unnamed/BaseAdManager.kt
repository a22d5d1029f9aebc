package unnamed

/**
 * Base of the app's native-ad cache ([AdManager]). Ads are not rebuilt (the ad SDK is a stand-in
 * that answers "no fill"), so it adds nothing of its own.
 */
abstract class BaseAdManager
