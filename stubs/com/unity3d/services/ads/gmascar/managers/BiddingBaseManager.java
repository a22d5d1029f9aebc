// Stand-in for Unity Ads (com.unity3d.ads), which no registry serves: not its code. It loads nothing from a network; initialisation reports failure, so no ad is ever shown and no reward given.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.ads.IUnityAdsTokenListener;

/** Keeps the bidding token it is handed (always null here). */
public class BiddingBaseManager implements IUnityAdsTokenListener {
    private String token;

    @Override
    public void onUnityAdsTokenReady(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
