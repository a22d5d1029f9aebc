/*
 * Turns a float percent into text with one decimal. The US locale keeps the decimal separator a
 * dot.
 */
package unnamed;

import java.util.Locale;

/**
 * Download progress as text.
 */
public final class PercentFormatter {
    private PercentFormatter() {
    }

    /** 37.25 gives "37.3%". */
    public static String format(float percent) {
        return String.format(Locale.US, "%.1f%%", percent);
    }
}
