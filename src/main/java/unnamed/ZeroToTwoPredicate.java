/*
 * Stateless filter, shared through INSTANCE, that accepts exactly 0, 1 and 2.
 */
package unnamed;

public final class ZeroToTwoPredicate implements IntFilter {
    public static final ZeroToTwoPredicate INSTANCE = new ZeroToTwoPredicate();

    @Override
    public final boolean isValid(int processState) {
        return processState == 0 || processState == 1 || processState == 2;
    }
}
