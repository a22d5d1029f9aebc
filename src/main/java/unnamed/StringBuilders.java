/*
 * Static StringBuilder helpers: start a builder from a string, and append two parts and return the
 * text.
 */
package unnamed;

/**
 * Small StringBuilder helpers of compiled string concatenation.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        // of and newBuilder do the same thing.
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends both parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // The builder passed in is changed; the parts stay appended after the text is returned.
        return builder.append(first).append(second).toString();
    }
}
