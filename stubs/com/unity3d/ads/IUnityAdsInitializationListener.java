// Stand-in for Unity Ads (com.unity3d.ads), which no registry serves: not its code. It loads nothing from a network; initialisation reports failure, so no ad is ever shown and no reward given.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
