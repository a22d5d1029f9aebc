/*
 * Shows a rewarded ad and reports its info, both gated by flags in ConfigManager. showAd first
 * stores the incoming callback in the result holder's reference, replacing any earlier one. It
 * then asks the delegate to show the ad on the activity unwrapped from the holder. getAdInfo
 * returns the delegate's info only while its flag is on.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

public final class RewardedAdListener2 extends AdListenerBase {

    public final AdDelegate delegate;
    public final AdReporter reporter;

    public final AppLogger appLogger;

    public final AdResultHolder resultHolder;
	
    /**
     * Read once, when the listener is constructed, so a later flag change does not reach this
     * instance; getAdInfo instead reads its flag on every call.
     */
    public boolean isCheckEnabled = (Boolean) ConfigManager.INSTANCE.values.get(FeatureFlags.CHECK_ENABLED);

    public RewardedAdListener2(AdDelegate adDelegate,
            AdReporter adReporter,
            AdResultHolder resultHolder,
            AppLogger appLogger) {
        this.delegate = adDelegate;
        this.reporter = adReporter;
        this.resultHolder = resultHolder;
        this.appLogger = appLogger;
    }

    @Override
    public final void showAd(AdAdvertiserHolder callback, AdCallback incomingCallback) {
        try {
            // Keeps the checked RemoteException catch valid.
            if (false) {
                throw (RemoteException) null;
            }
            resultHolder.callbackRef.set(incomingCallback);

            delegate.show((Activity) ListenerProxy.unwrap(callback), isCheckEnabled);
        } catch (RemoteException e) {
            AdLogger.logError("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final AdInfo getAdInfo() {
        if (!(Boolean) ConfigManager.INSTANCE.values.get(FeatureFlags.AD_INFO_ENABLED)) {
            return null;
        }
        return delegate.adInfo;
    }
}
