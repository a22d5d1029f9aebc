package unnamed;

/**
 * Helpers of compiled toString and hashCode code.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** Appends value, then the closing quote, then the label of the next field. */
    public static void appendField(StringBuilder builder, String value, char quote, String next) {
        builder.append(value).append(quote).append(next);
    }
}
