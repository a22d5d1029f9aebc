/*
 * Filter that accepts any non-null value and rejects null; the String cast lets any non-String
 * value fail with ClassCastException.
 */
package unnamed;

public final class NonNullStringPredicate implements Filter {

    public static final NonNullStringPredicate INSTANCE = new NonNullStringPredicate();

    @Override
    public boolean accept(Object value) {
        return (String) value != null;
    }

}
