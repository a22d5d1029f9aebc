/*
 * Ad view that performs no ad work. Its state queries report not loading and not ready, its
 * getters return null or an empty Bundle, and its setters other than setAdLoaderListener ignore
 * their argument. Lifecycle and tracking calls do nothing. loadAd is the only active path: it logs
 * a warning and posts AdStubTask for this instance to MainThread.handler, then returns false.
 */
package unnamed;

import android.os.Bundle;

public final class StubAdView extends AdManagerStub {
    /**
     * Holds the listener passed to setAdLoaderListener.
     */
    public AdLoaderListener adLoader;

    /**
     * Both state checks return false, so this view never reports a load in progress or an ad ready
     * to show.
     */
    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    /**
     * Click and impression recording have empty bodies, like the other lifecycle hooks in this
     * class.
     */
    @Override
    public final void recordClick() {
    }

    /**
     * The callback is dropped without being called, unlike loadAd, which at least posts a task.
     */
    @Override
    public final void loadAdWithCallback(AdRequestParcel request, AdLoadCallback listener) {
    }

    @Override
    public final void setAdLoaderListener(AdLoaderListener loader) {
        adLoader = loader;
    }

    @Override
    public final void setAdSizeInfo(AdSizeInfo sizeInfo) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void recordImpression() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void cancel() {
    }

    /**
     * Object getters here return null, except getAdMetadata, which builds a new empty Bundle on
     * each call.
     */
    @Override
    public final VideoControllerHandle getVideoController() {
        return null;
    }

    @Override
    public final AdLoaderListener getAdLoaderListener() {
        return null;
    }

    @Override
    public final void setAdContentListener(AdContentListener listener) {
    }

    @Override
    public final void setAdSize(AdSizeParcel size) {
    }

    @Override
    public final void setAdClickListener(AdClickListener listener) {
    }

    @Override
    public final void setAdEventListener(AdEventListener listener) {
    }

    @Override
    public final AdStateListener getAdStateListener() {
        return null;
    }

    @Override
    public final void setAdStateListener(AdStateListener listener) {
    }

    @Override
    public final AdAdvertiserHolder getAdvertiserHolder() {
        return null;
    }

    @Override
    public final void setAdvertiserHolder(AdAdvertiserHolder holder) {
    }

    @Override
    public final void setPurchaseListener(AdPurchaseListener listener) {
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final String getAdapterName() {
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final void setFlags(FlagsParcelable flags) {
    }

    @Override
    public final void setPaidListener(AdPaidListener listener) {
    }

    @Override
    public final void setMuted(boolean z) {
    }

    @Override
    public final AdImageHolder getImageHolder() {
        return null;
    }

    @Override
    public final AdSizeInfo getAdSizeInfo() {
        return null;
    }

    @Override
    public final void setVideoOptions(AdVideoOptions options) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setAdOptions(AdOptionsParcel options) {
    }

    /**
     * A new Bundle per call lets a caller change the result without affecting later calls.
     */
    @Override
    public final Bundle getAdMetadata() {
        return new Bundle();
    }

    /**
     * Returns false right away. AdStubTask runs only when MainThread.handler processes the post,
     * so anything it does happens after loadAd has returned.
     */
    @Override
    public final boolean loadAd(AdRequestParcel request) {
        AdLogger.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainThread.handler.post(new AdStubTask(this, 0));
        return false;
    }
}
