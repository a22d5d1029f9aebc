/*
 * Writes a battery level and a charging flag into an Android Bundle, under a "battery" bundle
 * nested inside a "device" bundle. The populate argument must be a Bundle, or the cast fails.
 */
package unnamed;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriter {
    public final double batteryLevel;
    public final boolean isCharging;

    public BatteryBundleWriter(final double batteryLevel, final boolean isCharging) {
        this.batteryLevel = batteryLevel;
        this.isCharging = isCharging;
    }

    @Override
    public final void populate(final Object entryBundle) {
        Bundle bundle = (Bundle) entryBundle;
        final Bundle deviceBundle = BundleUtils.getOrCreate(bundle, "device");
        // Each sub-bundle is put back under its key, so the nested values are reachable from the
        // outer bundle even when the returned bundle was not stored there yet.
        bundle.putBundle("device", deviceBundle);
        final Bundle batteryBundle = BundleUtils.getOrCreate(deviceBundle, "battery");
        deviceBundle.putBundle("battery", batteryBundle);
        batteryBundle.putBoolean("is_charging", this.isCharging);
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }
}
