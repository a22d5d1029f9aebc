/*
 * Accepts only the codes 0, 1, 2 and 1000 and rejects every other one; INSTANCE is the shared
 * checker.
 */
package unnamed;

public final class AllowedCodeChecker implements CodeFilter {
    public static final AllowedCodeChecker INSTANCE = new AllowedCodeChecker();

    @Override
    public final boolean isAllowed(int code) {
        return code == 0 || code == 1 || code == 2 || code == 1000;
    }
}
