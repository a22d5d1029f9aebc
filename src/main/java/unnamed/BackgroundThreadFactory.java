/*
 * Creates threads with one of two fixed name prefixes, chosen at construction, followed by a
 * running number. Because the counter is atomic, concurrent calls still get distinct numbers, and
 * the first thread is named, for example, "WM.task-1".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundThreadFactory implements ThreadFactory {
    public final boolean useWorkManagerPrefix;
    public final AtomicInteger threadCounter = new AtomicInteger(0);

    public BackgroundThreadFactory(boolean useWorkManagerPrefix) {
        this.useWorkManagerPrefix = useWorkManagerPrefix;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String prefix = this.useWorkManagerPrefix ? "WM.task-" : "androidx.work-";
        return new Thread(r, StringBuilders.newBuilder(prefix).append(this.threadCounter.incrementAndGet()).toString());
    }
}
