/*
 * Launches an ad overlay. launch takes the overlay host from the clock field, marks the manager
 * ready, and builds display parameters from settings that are read only when allowed is true. It
 * then notifies the optional callback and passes an AdOverlayInfoParcel, built from the stored
 * config, trackers, state and viewability, to PauzeEvent.launch.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayLaunchAction implements OverlayAction {
    public final AdConfig adConfig;
    public final AdManager adManager;
    public final AdOverlayState adOverlayState;
    public final AdRequestStore adRequestStore;
    public final AdSettings adSettings;
    public final boolean allowed;
    public final Context context;
    public final Clock clock;
    public final Viewability viewability;

    @Override
    public final void launch(boolean timerEnabled, Context context, LaunchCallback callback) {
        // The host is obtained through ResultUtils.await on the clock field before any other step.
        OverlayHost host = (OverlayHost) ResultUtils.await(clock);
        // The manager is marked ready before parameters are built and before the callback runs.
        adManager.setReady(true);
        // When allowed is false the settings are never read: enabled and consent are false and
        // volume is 0. Tablet detection runs either way.
        boolean enabled = allowed ? adSettings.isEnabled(false) : false;
        DeviceInfo deviceInfo = AdServices.INSTANCE.deviceInfo;
        Context appContext = this.context;
        boolean allowedNow = allowed;
        boolean tablet = DeviceInfo.isTablet(appContext);
        boolean consent = allowedNow ? adSettings.isConsentGiven() : false;
        float volume = allowed ? adSettings.getVolume() : 0f;
        boolean muted = adConfig.muted;
        AdOverlayParams params = new AdOverlayParams(enabled, tablet, consent, volume, timerEnabled, muted, false);
        // The callback, when present, fires before the parcel is built and launched, and is also
        // passed inside the parcel.
        if (callback != null) {
            callback.onLaunched();
        }
        OverlayInfo info = host.getOverlay();
        AdManager manager = adManager;
        AdConfig config = adConfig;
        AdRequestStore store = adRequestStore;
        int type = config.adType;
        String unitId = config.adUnitId;
        AdTrackers trackers = config.trackers;
        String clickUrl = trackers.clickUrl;
        String trackingUrl = trackers.trackingUrl;
        AdOverlayState state = adOverlayState;
        // Viewability is handed on only when the config is marked viewable; otherwise the parcel
        // gets null.
        Viewability shownViewability = config.viewable ? viewability : null;
        String stateId = state.stateId;
        // Launches with the method's context argument; the stored context is used only for tablet
        // detection.
        PauzeEvent.launch(context, new AdOverlayInfoParcel(
                info,
                manager,
                type,
                store,
                unitId,
                params,
                clickUrl,
                trackingUrl,
                stateId,
                callback,
                shownViewability
        ), true);
    }

    /**
     * Stores collaborators as given with no null checks; adConfig, adOverlayState and adSettings
     * are dereferenced on launch.
     */
    public OverlayLaunchAction(Context context, AdRequestStore adRequestStore, Clock clock, AdConfig adConfig, AdManager adManager, AdOverlayState adOverlayState, boolean allowed, AdSettings adSettings, Viewability viewability) {
        this.context = context;
        this.adRequestStore = adRequestStore;
        this.clock = clock;
        this.adConfig = adConfig;
        this.adManager = adManager;
        this.adOverlayState = adOverlayState;
        this.allowed = allowed;
        this.adSettings = adSettings;
        this.viewability = viewability;
    }
}
