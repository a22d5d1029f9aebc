/*
 * Holds the result of a cancelled continuation, using the given cause or, when it is null, a
 * CancellationException that names the continuation. The private _resumed flag starts at 0, and
 * RESUMED_UPDATER gives atomic access to it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;

public final class CancellableResume extends ExceptionalResult {
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER
            = AtomicIntegerFieldUpdater.newUpdater(CancellableResume.class, "_resumed");
    private volatile int _resumed = 0;

    public CancellableResume(Continuation<?> continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }
}
