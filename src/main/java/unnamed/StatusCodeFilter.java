/*
 * Singleton filter that accepts only the integers 0, 1, 2 and 3 and rejects every other value.
 */
package unnamed;

public final class StatusCodeFilter implements IntFilter {
    public static final StatusCodeFilter INSTANCE = new StatusCodeFilter();

    @Override
    public final boolean accept(int value) {
        if (value == 0 || value == 1 || value == 2 || value == 3) {
            return true;
        }
        return false;
    }
}
