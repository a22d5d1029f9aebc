/*
 * Decides whether an episode waits for a reward ad first; the caller's AdListener carries on
 * either way, so the playback code lives in the listener.
 */
package unnamed

import android.app.Activity

/**
 * The reward-ad gate before a drama episode plays (DuanjuDetailFragment): with small-video ads on
 * and a provider registered, the episode plays when the ad closes or fails (the ad stand-in
 * always answers "no fill"); otherwise it plays at once.
 */
class VideoPlayAdHelper(private val activity: Activity) {
    fun playWithAd(listener: AdListener) {
        val provider = AdManager2.getAdIdProvider()
        if (AppConfigHelper.isShowAdOnSmallVideo() && provider != null) {
            provider.showRewardAd(activity, listener, AdType.NEW_REWORD)
        } else {
            // With no ad shown, the listener's close callback runs directly, so playback starts at
            // once.
            listener.onAdClosed()
        }
    }
}
