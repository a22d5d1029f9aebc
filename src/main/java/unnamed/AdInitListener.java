/*
 * Provides one shared completion listener for Mobile Ads initialization, which logs through Timber
 * the adapters that reported a status.
 */
package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

/**
 * Logs the adapters' states once the Mobile Ads SDK has initialized.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public static final AdInitListener INSTANCE = new AdInitListener();

    private AdInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Only the adapter names, which are the map's keys, are logged, not their states.
        Timber.d("mobile ads initialized: %s", status.getAdapterStatusMap().keySet());
    }
}
