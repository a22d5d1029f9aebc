/*
 * Ad event callbacks whose methods all have empty default bodies. AdManager2.AdRewardCallback
 * extends it: it makes onAdClosed abstract, adds onAdReward, and routes onAdFailed to onAdClosed,
 * so a failed ad still ends the flow.
 */
package unnamed;

/**
 * Told what happens to an ad: clicked, ready, shown, closed, failed, or an event with its info and
 * data. Each listener overrides what it acts on; the rest do nothing.
 */
public interface AdListener {
    default void onAdClick() {
    }

    default void onAdReady() {
    }

    default void onAdEvent(String adInfo, String data) {
    }

    default void onAdShown(Object ad) {
    }

    default void onAdClosed() {
    }

    default void onAdFailed(String info) {
    }

    /** A loaded ad, handed on to be shown (the reward-ad flows of the base activities). */
    default void onAdLoaded(Object ad) {
    }
}
