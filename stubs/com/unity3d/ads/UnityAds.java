// Stand-in for Unity Ads (com.unity3d.ads), which no registry serves: not its code. It loads nothing from a network; initialisation reports failure, so no ad is ever shown and no reward given.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT
    }

    private UnityAds() {
    }

    /**
     * This always returns false, while the real SDK returns true once initialisation has
     * succeeded.
     */
    public static boolean isInitialized() {
        return false;
    }

    /** Reports on the main thread that the ads service is not available. */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "Unity Ads is not available in this build"));
    }

    /** There is no bidding token without the service: the listener gets null. */
    public static void getToken(IUnityAdsTokenListener listener) {
        if (listener != null) listener.onUnityAdsTokenReady(null);
    }
}
