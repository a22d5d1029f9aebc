/*
 * Shared stateless validator that accepts exactly the codes 0 through 4; for example, 4 passes
 * while 5 and -1 fail.
 */
package unnamed;

public final class ValidCodeChecker implements CodeValidator {
    public static final ValidCodeChecker INSTANCE = new ValidCodeChecker();
    @Override
    public final boolean isValidCode(int code) {
        if (code != 0 && code != 1 && code != 2 && code != 3 && code != 4) {
            return false;
        }
        return true;
    }
}
