/*
 * Runs tasks one at a time on a single pool thread, in the order they are queued. A task submitted
 * from the thread held in ownerThread runs at once on the caller's thread instead of being queued.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SerialExecutor implements Executor {
    public final ThreadPoolExecutor executor;

    public final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Starts empty, so until something sets it no caller matches and every task goes to the pool.
     */
    public WeakReference ownerThread = new WeakReference<>(null);

    @Override
    public final void execute(Runnable runnable) {
        // Tasks submitted from the executor's own thread run inline.
        if (Thread.currentThread() == this.ownerThread.get()) {
            runnable.run();
        } else {
            this.executor.execute(runnable);
        }
    }

    public SerialExecutor() {
        ExecutorThreadFactory threadFactory = new ExecutorThreadFactory(this);
        // Core and maximum size of 1 with an unbounded LinkedBlockingQueue means execute never
        // rejects a task for lack of room, and queued tasks never run in parallel.
        this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets the single thread end after 30 idle seconds; the pool starts a new one through the
        // factory when the next task arrives.
        this.executor.allowCoreThreadTimeOut(true);
    }
}
