/*
 * Two shared executors: one hands each task to MainThreadPoster.post, the other runs it at once on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            MainThreadPoster.post(command);
        }
    };
    public static final Executor directExecutor = new Executor() {
        @Override
        public final void execute(Runnable command) {
            command.run();
        }
    };
}
