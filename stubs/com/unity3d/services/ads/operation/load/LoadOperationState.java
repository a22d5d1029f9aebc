// Stand-in for Unity Ads (com.unity3d.ads), which no registry serves: not its code. It loads nothing from a network; initialisation reports failure, so no ad is ever shown and no reward given.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/** One ad load in progress; when its time runs out the listener hears TIMEOUT. */
public class LoadOperationState {
    public final String placementId;
    public final IUnityAdsLoadListener listener;

    public LoadOperationState(String placementId, IUnityAdsLoadListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void onLoadTimeout() {
        if (listener != null) listener.onUnityAdsFailedToLoad(placementId, UnityAds.UnityAdsLoadError.TIMEOUT, "load timed out");
    }
}
