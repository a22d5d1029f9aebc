/*
 * Builds an AdManager from its many collaborators. Feature flags are set up with the context
 * first. An AdManagerBuilder is then created and built while the thread's StrictMode policy allows
 * disk reads and writes for a short time. The earlier policy is restored in finally whether build
 * succeeds or fails.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

public final class SdkLoader {

    public static final AdManager create(Context context, AdSizeSpec adSize, String adUnitId,
        boolean isClientJar, boolean adStyleEnforced, EventLogger eventLogger,
        DelayedTouchScheduler featCg, CanaryConfig isCanary, VersionInfo versioningCookieEnforced,
        CrossProcessLock deferredInitializer, ViewMeasureHelper viewMeasureHelper,
        ClickDetector adClickDetector, NetworkHelper networkHelper, BuildFlavor buildFlavor,
        FlagSettings featFlag) throws AdManagerLoadException {

        // This call is outside the try, so anything it throws is not wrapped in
        // AdManagerLoadException.
        FeatureFlags.initialize(context);

        try {
            AdManagerBuilder localAd3 = new AdManagerBuilder(context, adSize, adUnitId,
                isClientJar, adStyleEnforced, eventLogger,
                featCg, isCanary, versioningCookieEnforced,
                deferredInitializer, viewMeasureHelper,
                adClickDetector, networkHelper, featFlag, buildFlavor);

            StrictMode.ThreadPolicy currentPolicy = StrictMode.getThreadPolicy();
            try {
                // The new policy starts from the current one, so only the disk read and write
                // permissions change.
                StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder(currentPolicy).permitDiskReads()
                        .permitDiskWrites().build());
                return (AdManager) localAd3.build();
            } finally {
                StrictMode.setThreadPolicy(currentPolicy);
            }
        } catch (Throwable runtime1) {
            // Catching Throwable wraps errors as well as exceptions from construction and build.
            throw new AdManagerLoadException(runtime1);
        }
    }
}
