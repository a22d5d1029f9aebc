/*
 * Singleton Kotlin no-argument function whose every invocation throws IllegalStateException with
 * the message "trailers not available".
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TrailersUnavailable extends Lambda implements Function0 {
    public static final TrailersUnavailable INSTANCE = new TrailersUnavailable();

    public TrailersUnavailable() {
        super(0);
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("trailers not available".toString());
    }
}
