/*
 * Static helpers that write info and warning lines to the Android log under one fixed tag, so all
 * of this connection's messages can be filtered together.
 */
package unnamed;

import android.util.Log;

/**
 * Log lines of the install-referrer connection (BatteryAndReferrerReceiver), under one tag.
 */
public final class Logger3 {
    private static final String TAG = "InstallReferrerClient";

    /**
     * The private constructor means only the static methods are used.
     */
    private Logger3() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
