/*
 * Fetches a native ad in a coroutine scope: a ready ad is reported to the callback at once,
 * otherwise the callback is stored on the manager and a load starts in a child coroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AdManager as AdmobNewNativeManager
import unnamed.AdListener as AdLoadCallback

// 协程获取原生广告
suspend fun CoroutineScope.fetchNativeAd(
    admobNewNativeManager: AdmobNewNativeManager,
    admobCallback: AdLoadCallback
) {
    // 获取 AdMob 原生广告
    try {
        val admobAd = admobNewNativeManager.fetchAd()
        if (admobAd != null) {
            Timber.d("AdsManager-AdmobNativeAd>>>>> Success")
            admobCallback.onAdLoaded(AdSource.ADMOB.value)
        } else {
            // 没有现成的广告：记下回调，再异步加载
            admobNewNativeManager.currentAd = admobCallback
            // The load is not awaited, so this function returns first, and failures thrown inside
            // it escape the catch below.
            launch {
                admobNewNativeManager.loadAd()
            }
        }
    } catch (e: Exception) {
        Timber.d("AdsManager-Failed to load AdMob native ad: ${e.message}")
    }
}
