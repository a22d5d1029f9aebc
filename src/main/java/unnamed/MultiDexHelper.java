/*
 * Decides once, when the class loads, whether the running VM loads secondary dex files itself, by
 * parsing java.vm.version. install does nothing.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the multidex support library (not served to this build): it tells whether the VM
 * loads secondary dex files itself (VM version 2.1 or later, as on every ART device and on the
 * JVM). This build packs one dex file, so install has no secondary dex files to add.
 */
public final class MultiDexHelper {
    public static final boolean vmHasMultidexSupport = isVMMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexHelper() {
    }

    static boolean isVMMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(versionString);
        // matches accepts a bare version such as "2.1.0", and lookingAt also accepts one with a
        // suffix such as "2.1.0-x". Text that does not start with digits, a dot and digits gives
        // false.
        if (!matcher.matches() && !matcher.lookingAt()) {
            return false;
        }
        try {
            // Digit runs too long for an int throw NumberFormatException and count as not capable.
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            // Examples: "1.6.0" gives false, "2.0.5" false, "2.1.0" true and "3.0" true.
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        // One dex file: nothing beyond the base APK to load.
    }
}
