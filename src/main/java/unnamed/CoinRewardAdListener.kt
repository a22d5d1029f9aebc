/*
 * hideLoading runs when the ad closes and when it fails; finish runs only on a reward, so a failed
 * ad never adds coins.
 */
package unnamed

import timber.log.Timber

/**
 * The watch-ads-for-coins reward ad of a base activity (RequestWatchCoinAdCoroutine): [finish]
 * runs once the reward is earned; when the ad closes or cannot be shown (the ad stand-in always
 * answers "no fill") the loading dialog is hidden and no reward is given.
 */
class CoinRewardAdListener(
    private val hideLoading: () -> Unit,
    private val finish: () -> Unit,
) : AdManager2.AdRewardCallback {
    override fun onAdClosed() {
        hideLoading()
    }

    /**
     * finish does not hide the loading view; that is left to onAdClosed.
     */
    override fun onAdReward() {
        finish()
    }

    override fun onAdFailed(info: String?) {
        // The failure text is logged and then passed unchanged to the error toast.
        Timber.d("coin ad failed: $info")
        hideLoading()
        AnalyticsHub.showErrorToast(info)
    }
}
