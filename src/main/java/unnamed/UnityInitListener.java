package unnamed;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import timber.log.Timber;

/**
 * Logs how the Unity ads initialization ended.
 */
public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override
    public void onInitializationComplete() {
        Timber.d("unity ads initialized");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        Timber.d("unity ads initialization failed: %s %s", error, message);
    }
}
