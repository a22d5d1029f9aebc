/*
 * Defines a cancellable job element of an ExecutionContext, with parent links, child attachment,
 * completion handlers and start. DefaultImpls turns bit masks into default arguments.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Job extends ExecutionContext.Element {
    int o = begin$o();

    static int begin$o() {
        return 0;
    }

    AttachedChild attachChild(ChildTask child);

    CompletionHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler);

    void b(CancellationException cause);

    boolean c();

    Job getParent();

    CompletionHandle h(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

    boolean isCancelled();

    CancellationException getCancellationException();

    boolean start();

    final class DefaultImpls {
        /**
         * Ignores cause, mask and marker and always calls b(null).
         */
        public static void a(Job job, CancellationException cause, int mask, Object marker) {
            job.b(null);
        }

        /**
         * Mask bit 1 forces onCancelling to false. invokeImmediately comes only from bit 2,
         * whatever value is passed, so mask 3 calls h(false, true, handler).
         */
        public static CompletionHandle b(Job job, boolean onCancelling, boolean invokeImmediately, Function1 handler, int mask, Object marker) {
            return job.h((mask & 1) != 0 ? false : onCancelling, (mask & 2) != 0, handler);
        }
    }

    final class b_2 implements ExecutionContext.Key<Job> {
        public static final Job.b_2 INSTANCE = new Job.b_2();
    }
}
