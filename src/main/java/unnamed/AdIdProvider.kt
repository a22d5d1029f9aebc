/*
 * Every method has a default body, so an implementation overrides only what it needs. Loads and
 * shows that take a listener pass it to noFill, which picks the failure callback by the listener's
 * runtime type. Lifecycle calls such as refresh, pause and destroy do nothing, and the query
 * methods return null or false.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * An ad network as the app drives it (AdMob, Unity): the Application registers one per network in
 * [AdManager2]. Ads are not rebuilt here: this is the stand-in side, and every call loads and
 * shows nothing: every load or show that is handed one of the app's ad listeners answers it "no
 * fill" at once ([noFill]), so the screen goes on as it does when a real network has no ad, and no
 * reward is ever granted. The kind, style and listener arguments are the app's own ad
 * enums and callbacks, passed through untouched.
 */
interface AdIdProvider {
    /** The advertising id, or null when there is none. */
    fun getAdId(context: Context): String? = null

    fun attach(activity: Activity) {}

    /** Preloads the app-open ad (ActivityLifecycleTracker); the stand-in has none. */
    fun loadAd(activity: Activity) {}

    /**
     * init forwards here, so both names give the same failure callback. It runs on the calling
     * thread, before the call returns.
     */
    fun loadAd(context: Context, target: Any?) = noFill(target)

    /** loadAd under the name the recommend list calls it by (AdLoaderProvider.getLoader()?.init). */
    fun init(context: Context, target: Any?) = loadAd(context, target)

    fun loadAd(context: Context, target: Any?, kind: Any?) = noFill(target)

    fun loadNativeAd(activity: Activity, target: Any?, style: Any?) {}

    fun loadRewardedAd(activity: Activity, callback: Any?, kind: Any?) = noFill(callback)

    fun showAd(activity: Activity, target: Any?) = noFill(target)

    /**
     * With a kind argument, showAd also passes kind to noFill, so a callback handed in as the kind
     * is answered too. An enum kind matches no branch and is ignored.
     */
    fun showAd(activity: Activity, target: Any?, kind: Any?) { noFill(target); noFill(kind) }

    fun showBanner(activity: Activity, target: Any?) {}

    fun showBanner(activity: Activity, target: Any?, kind: Any?) {}

    fun showNativeBanner(activity: Activity, target: Any?, style: Any?) {}

    fun showRewardAd(activity: Activity, callback: Any?, kind: Any?) = noFill(callback)

    /**
     * Only callback is answered; ad is ignored.
     */
    fun showRewardedAd(activity: Activity, ad: Any?, callback: Any?) = noFill(callback)

    fun show(activity: Activity, callback: Any?, kind: Any?) = noFill(callback)

    /** A native ad view for a feed, or null when no ad is loaded. */
    fun nativeView(activity: Activity, ad: Any?, position: Any?, count: Int): Any? = null

    fun isShowingAd(): Boolean = false

    fun showAdIfAvailable(activity: Activity, callback: Any?) = noFill(callback)

    fun load(target: Any?) {}

    fun refreshAd(target: Any?) {}

    fun pauseAd(target: Any?) {}

    fun resumeAd(target: Any?) {}

    fun destroyAd(target: Any?) {}

    /** refreshAd/destroyAd under the names the detail page's banner (AdManager.getBannerAd) calls them by. */
    fun refresh(target: Any?) = refreshAd(target)

    fun destroy(target: Any?) = destroyAd(target)

    fun removeAd(target: Any?) {}

    fun release(target: Any?) {}

    /** The stand-in's one answer to a load or show: no ad, told to the app's listener if one was handed in. */
    fun noFill(listener: Any?) {
        // Branches are checked top to bottom, so an object that implements more than one listener
        // type gets only the first matching callback. Null or any other type gets none.
        // AdShowCallback is told false instead of getting an error string.
        when (listener) {
            is AdListener -> listener.onAdFailed(NO_FILL)
            is RewardedAdLoadListener -> listener.onAdFailedToLoad(NO_FILL)
            is RewardedAdShowListener -> listener.onRewardedAdFailedToShow(NO_FILL)
            is RewardCallback -> listener.onRewardFailed(NO_FILL)
            is AdShowCallback -> listener.onAdShown(false)
        }
    }

    companion object {
        const val NO_FILL = "no fill"
    }
}
