package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A simple thread factory that produces threads with a naming pattern ad worker #n.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, StringConcat.concat("AdWorker(NG) #", threadCount.getAndIncrement()));
    }
}
