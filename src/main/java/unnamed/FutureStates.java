/*
 * Holds four shared NamedSymbol markers, each built with a name and the number 1. The registered
 * state is named "STATE_REG", which differs from its field name.
 */
package unnamed;

public final class FutureStates {
    // Initializes the shared null function before the symbols are created.
    static {
        final NullTripleFunction function = NullTripleFunction.INSTANCE;
    }

    public static final NamedSymbol STATE_REGISTERED = new NamedSymbol("STATE_REG", 1);

    public static final NamedSymbol STATE_COMPLETED = new NamedSymbol("STATE_COMPLETED", 1);

    public static final NamedSymbol STATE_CANCELLED = new NamedSymbol("STATE_CANCELLED", 1);

    public static final NamedSymbol NO_RESULT = new NamedSymbol("NO_RESULT", 1);
}
