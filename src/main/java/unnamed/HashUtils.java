/*
 * For example, hash 0, a value whose hashCode is 5 and multiplier 31 give (0 + 5) * 31 = 155, and
 * int overflow wraps around.
 */
package unnamed;

/**
 * One step of a field-by-field hash code: adds the hash of a field that may be null to the running
 * hash and scales the sum for the next field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + value.hashCode(), or 0 for null) * multiplier. */
    public static int combine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
