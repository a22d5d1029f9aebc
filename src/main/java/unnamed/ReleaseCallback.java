/*
 * Consumer that casts each accepted object to ServiceHandle and calls release; accept never reads
 * the stored source, target or timestamp.
 */
package unnamed;

public final class ReleaseCallback implements ObjectConsumer {
    public final ServiceCall source;
    public final Object target;
    public final long timestampMs;

    public ReleaseCallback(ServiceCall source, Object target, long timestampMs) {
        this.source = source;
        this.target = target;
        this.timestampMs = timestampMs;
    }

    @Override
    public final void accept(Object o) {
        ((ServiceHandle) o).release();
    }
}
