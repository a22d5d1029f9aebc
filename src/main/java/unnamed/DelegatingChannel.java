/*
 * Wraps another channel in a coroutine-backed channel. Sending, offering, iteration, close and
 * close handlers go straight to the delegate, while cancellation cancels both the delegate and
 * this coroutine with a single exception. cancel builds a JobCancellationException when it is
 * given null, and does nothing once this coroutine is already cancelled.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public class DelegatingChannel<E> extends AbstractResultChannel<Unit> implements Channel<E> {
    /**
     * All channel traffic goes through this delegate; this class keeps no elements of its own.
     */
    public final Channel<E> delegate;

    public DelegatingChannel(CoroutineContext coroutineContext, Channel<E> channel) {
        super(coroutineContext, true);
        this.delegate = channel;
    }

    @Override
    public final boolean close(Throwable th) {
        return this.delegate.close(th);
    }

    @Override
    public final void cancelInternal(Throwable th) {
        // A single exception object is given to both the delegate and this job, so both report the
        // same cause.
        CancellationException cancellation = toCancellationException(th, null);
        this.delegate.cancel(cancellation);
        cancelCoroutine(cancellation);
    }

    @Override
    public final ChannelIterator<E> iterator() {
        return this.delegate.iterator();
    }

    @Override
    public final boolean isClosedForSend() {
        return this.delegate.isClosedForSend();
    }

    @Override
    public final Object offer(E e) {
        return this.delegate.offer(e);
    }

    @Override
    public final Object send(E e, Continuation<? super Unit> continuation) {
        return this.delegate.send(e, continuation);
    }

    @Override
    public final void invokeOnClose(Function1<? super Throwable, Unit> jsonObjectConsumer) {
        this.delegate.invokeOnClose(jsonObjectConsumer);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // Repeated cancel calls stop here, so the delegate is cancelled at most once through this
        // path.
        if (isCancelled()) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new JobCancellationException(cancellationExceptionMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }
}
