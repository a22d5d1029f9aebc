// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves: not its code. It loads nothing from a network; every ad request ends in "no fill" through the callbacks.
package com.google.android.gms.ads;

/** Callbacks of an ad load; here only onAdFailedToLoad is ever called. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
