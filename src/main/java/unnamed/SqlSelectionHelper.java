/*
 * Static string helpers: two-string concatenation, and a builder that starts with one char.
 */
package unnamed;

/**
 * String-building helpers of compiled concatenation.
 */
public final class SqlSelectionHelper {
    private SqlSelectionHelper() {
    }

    public static String concat(String first, String second) {
        // Java concatenation turns a null argument into the text "null" instead of throwing.
        return first + second;
    }

    public static StringBuilder startWith(char first) {
        return new StringBuilder().append(first);
    }
}
