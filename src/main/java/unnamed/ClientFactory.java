package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

/**
 * Lazy initializer for clientLazy; each invoke returns a new OkHttpClient.
 */
public final class ClientFactory extends Lambda implements Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new OkHttpClient();
    }
}
