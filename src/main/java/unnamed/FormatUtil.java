/*
 * Formats with the default locale. Arrays.copyOf pads with nulls when count is larger than
 * args.length, and a negative count throws.
 */
package unnamed;

import java.util.Arrays;

/**
 * String.format as compiled Kotlin calls it: the first count arguments fill the format; the last
 * parameter is the expression text Kotlin's null check would name.
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
