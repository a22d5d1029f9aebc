/*
 * A Kotlin three-argument lambda that ignores its arguments and returns null. It is shared through
 * INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * A function that takes 3 arguments and always returns null.
 */
public final class NullTripleFunction extends Lambda implements Function3 {
    public static final NullTripleFunction INSTANCE = new NullTripleFunction();

    public NullTripleFunction() {
        // The value 3 is the arity reported to Kotlin's Lambda base class.
        super(3);
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        return null;
    }
}
