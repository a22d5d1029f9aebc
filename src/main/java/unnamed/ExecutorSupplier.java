/*
 * Acts as an InstanceProvider whose kind picks the result. Kind 0 returns null. Any other kind
 * builds a new fixed thread pool on each call to get() and wraps it with ExecutorsRegistrar.b.
 */
package unnamed;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Supplies null for kind 0, otherwise a new "Firebase Lite" thread pool. */
public final class ExecutorSupplier implements InstanceProvider {
    public static final ExecutorSupplier NONE_EXECUTOR = new ExecutorSupplier(0);

    public static final ExecutorSupplier BLOCKING_EXECUTOR = new ExecutorSupplier(1);

    public final int kind;

    public ExecutorSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return null;
            }
            default: {
                final LazyReference<ScheduledExecutorService> lazyExecutor = ExecutorsRegistrar.a;
                // The pool size is the processor count, with a minimum of 2: one core gives 2
                // threads, and eight cores give 8.
                final int max = Math.max(2, Runtime.getRuntime().availableProcessors());
                // Threads get a StrictMode policy that detects every violation and only logs it.
                // The factory names them with the prefix "Firebase Lite".
                final StrictMode.ThreadPolicy build = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
                return ExecutorsRegistrar.b(Executors.newFixedThreadPool(max, new PrefixedThreadFactory("Firebase Lite", 0, build)));
            }
        }
    }
}
