/*
 * Holds a result on top of JobBase. complete and completeExceptionally both go through tryComplete
 * and return its answer, and a failure is stored wrapped in FailedResult. awaitValue suspends via
 * awaitResult, and getValue casts the stored result to T unchecked.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DeferredValue<T> extends JobBase implements CompletableValue<T> {
    public DeferredValue(Job job) {
        super(true);
        initParent(job);
    }

    @Override
    public final boolean complete(T value) {
        return tryComplete(value);
    }

    @Override
    public final boolean completeExceptionally(Throwable cause) {
        return tryComplete(new FailedResult(cause));
    }

    @Override
    public final Object awaitValue(Continuation<? super T> continuation) {
        return awaitResult(continuation);
    }

    @Override
    public final T getValue() {
        return (T) getCompletedResult();
    }
}
