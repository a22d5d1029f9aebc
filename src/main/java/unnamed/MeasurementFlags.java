/*
 * Supplies measurement safelist switches as flags read from a content URI. Each flag is created
 * once in the static block with a default of true, and each getter reads its current value through
 * FlagValue.get.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags implements SafelistFlags {
    public static final FlagValue storeNullSafelistFlag;
    public static final FlagValue storeSafelistFlag;

    @Override
    public final void compiled() {
    }

    @Override
    public final boolean isStoreNullSafelistEnabled() {
        // The Boolean is unboxed, so a null flag value would throw.
        return (Boolean) storeNullSafelistFlag.get();
    }

    @Override
    public final boolean isStoreSafelistEnabled() {
        return (Boolean) storeSafelistFlag.get();
    }

    static {
        Uri uri = FlagUris.contentUri("com.google.android.gms.measurement");
        // All flags come from one factory bound to the measurement content URI.
        FlagFactory factory = new FlagFactory(null, uri, "", "", true, false, true, false, null);
        factory.createFlag("measurement.collection.event_safelist", true);

        // Both stored flags default to true when no other value is found.
        storeNullSafelistFlag = (FlagValue) factory.createFlag("measurement.service.store_null_safelist", true);

        storeSafelistFlag = (FlagValue) factory.createFlag("measurement.service.store_safelist", true);
    }
}
