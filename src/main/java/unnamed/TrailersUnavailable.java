package unnamed;

public final class TrailersUnavailable extends LambdaBase implements Factory {
    /**
     * It holds no state, so one shared instance serves all callers.
     */
    public static final TrailersUnavailable INSTANCE = new TrailersUnavailable();

    public TrailersUnavailable() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Every call throws; it never returns a value.
        throw new IllegalStateException("trailers not available".toString());
    }
}
