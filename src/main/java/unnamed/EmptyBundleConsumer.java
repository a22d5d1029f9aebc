package unnamed;

import android.os.Bundle;

/**
 * A null result passes; any non-Bundle throws ClassCastException.
 */
public final class EmptyBundleConsumer implements ResultConsumer {
    public static final EmptyBundleConsumer INSTANCE = new EmptyBundleConsumer();

    @Override
    public final void accept(Object obj) {
        // Only checks that the result is a Bundle.
        Bundle bundle = (Bundle) obj;
    }
}
