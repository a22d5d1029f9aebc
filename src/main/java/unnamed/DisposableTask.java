/*
 * Ties a Runnable's scheduled Future to RxJava disposal through one atomic slot. The slot holds
 * null, the real Future, or one of two shared sentinel tasks marking finished or disposed.
 * setFuture and dispose race on the slot with compare-and-set, so whichever arrives second still
 * ends with the Future cancelled.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public abstract class DisposableTask extends AtomicReference<Future<?>> implements Disposable {

    private static final long serialVersionUID = 1811839108042568751L;

    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);
    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(Functions.EMPTY_RUNNABLE, null);

    public Thread runner;

    public final Runnable runnable;

    public DisposableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public final void setFuture(Future<?> f) {
        for (;;) {
            Future<?> o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                // The Future is interrupted only when the disposing thread is not the runner, so a
                // task that disposes itself is not interrupted.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            // A lost compare-and-set rereads the slot and tries again.
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != FINISHED && f != DISPOSED) {
            // Only the thread that swaps in DISPOSED cancels. If the slot was still null, a later
            // setFuture sees DISPOSED and cancels then.
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }
}
