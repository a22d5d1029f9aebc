package unnamed;

/**
 * Lazy initializer for clientLazy; each invoke returns a new HttpClient.
 */
public final class ClientFactory extends LambdaBase implements Factory {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new HttpClient();
    }
}
