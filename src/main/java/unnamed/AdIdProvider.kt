package unnamed

import android.app.Activity
import android.content.Context

/**
 * An ad network as the app drives it (AdMob, Unity): the Application registers one per network in
 * [AdManager2]. Ads are not rebuilt here: this is the stand-in side, and every call loads and
 * shows nothing and reports no ad. The kind, style and listener arguments are the app's own ad
 * enums and callbacks, passed through untouched.
 */
interface AdIdProvider {
    /** The advertising id, or null when there is none. */
    fun getAdId(context: Context): String? = null

    fun attach(activity: Activity) {}

    fun loadAd(context: Context, target: Any?) {}

    fun loadAd(context: Context, target: Any?, kind: Any?) {}

    fun loadNativeAd(activity: Activity, target: Any?, style: Any?) {}

    fun loadRewardedAd(activity: Activity, callback: Any?, kind: Any?) {}

    fun showAd(activity: Activity, target: Any?) {}

    fun showAd(activity: Activity, target: Any?, kind: Any?) {}

    fun showBanner(activity: Activity, target: Any?) {}

    fun showBanner(activity: Activity, target: Any?, kind: Any?) {}

    fun showNativeBanner(activity: Activity, target: Any?, style: Any?) {}

    fun showRewardAd(activity: Activity, callback: Any?, kind: Any?) {}

    fun showRewardedAd(activity: Activity, ad: Any?, callback: Any?) {}

    fun show(activity: Activity, callback: Any?, kind: Any?) {}

    /** A native ad view for a feed, or null when no ad is loaded. */
    fun nativeView(activity: Activity, ad: Any?, position: Any?, count: Int): Any? = null

    fun isShowingAd(): Boolean = false

    fun showAdIfAvailable(activity: Activity, callback: Any?) {}

    fun load(target: Any?) {}

    fun refreshAd(target: Any?) {}

    fun pauseAd(target: Any?) {}

    fun resumeAd(target: Any?) {}

    fun destroyAd(target: Any?) {}

    fun removeAd(target: Any?) {}

    fun release(target: Any?) {}
}
