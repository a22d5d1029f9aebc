/*
 * One-argument function that cancels the held job each time it is invoked, ignoring the Throwable
 * it is given and returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CancelOnInvoke extends Lambda implements Function1 {
    public final Cancellable job;

    public CancelOnInvoke(Cancellable job) {
        super(1);
        this.job = job;
    }

    @Override
    public final Object invoke(Object it) {
        Throwable th = (Throwable) it;
        job.cancel();
        return Unit.INSTANCE;
    }
}
