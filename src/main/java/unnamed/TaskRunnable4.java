/*
 * One Runnable whose kind selects the task, with the two stored objects cast to whatever that kind
 * needs. Kind 0 adds a view to a container. Kinds 1 and 4 send service calls with codes 1019 and
 * 1013. Kind 2 cancels a future when a task is cancelled. Kind 3 registers a runnable with a
 * service or runs a fallback. Kind 5 fills an AtomicReference and wakes its waiters. Kind 6 chains
 * a continuation into a holder, and any other kind runs a Callable and publishes its outcome.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable4 implements Runnable {
    /**
     * Values 0 through 6 select specific tasks, and any other value runs the Callable branch.
     */
    public final int kind;

    public final Object first, second;

    public TaskRunnable4(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Same as the other constructor, but takes the two objects in swapped order.
    public TaskRunnable4(Object second, Object first, int kind, SwapMarker b) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final ViewHostHolder viewHostHolder = (ViewHostHolder) this.first;
                final AdAdvertiserHolder adAdvertiserHolder = (AdAdvertiserHolder) this.second;
                Objects.requireNonNull(viewHostHolder);
                // The holder's wrapped object is unwrapped and cast to View, so it must be a View
                // or a ClassCastException follows.
                final Object unwrapped = ListenerProxy.unwrap(adAdvertiserHolder);
                final View view = (View) unwrapped;
                viewHostHolder.container.addView(view);
                return;
            }
            case 1: {
                final ServiceHolder serviceHolder = (ServiceHolder) this.first;
                final String s = (String) this.second;
                Objects.requireNonNull(serviceHolder);
                final int flag = ServiceConstants.flag;
                final Object b = serviceHolder.target;
                final ServiceOwner serviceOwner = (ServiceOwner) b;
                final ServiceProxy serviceProxy = (ServiceProxy) serviceOwner.client.proxy;
                final ServiceCall d = serviceProxy.createCall();
                // The call is sent with code 1019 and a CallEvent carrying the call, the string
                // and 8.
                serviceProxy.send(d, 1019, new CallEvent(d, s, 8));
                return;
            }
            case 2: {
                // If the task is not cancelled, nothing happens. cancel(true) also interrupts the
                // future if it is running.
                if (((CancellableTask) this.first).isCancelled()) {
                    ((Future)this.second).cancel(true);
                    return;
                }
                return;
            }
            case 3: {
                final ServiceConnector serviceConnector = (ServiceConnector) this.first;
                final Runnable runnable = (Runnable) this.second;
                Objects.requireNonNull(serviceConnector);
                try {
                    // A false return or a RemoteException runs the delegate of the runnable as a
                    // fallback, so the runnable must be a DelegatingRunnable.
                    if (!serviceConnector.service.zze(new ListenerProxy<>(runnable))) {
                        ServiceConnector.runFallback(((DelegatingRunnable)runnable).delegate);
                    }
                }
                catch (final RemoteException ex) {
                    ServiceConnector.runFallback(((DelegatingRunnable)runnable).delegate);
                }
                return;
            }
            case 4: {
                final ResponseHolder responseHolder = (ResponseHolder) this.first;
                final LockObject lockObject = (LockObject) this.second;
                Objects.requireNonNull(responseHolder);
                // The empty synchronized block waits until no other thread holds lockObject, and
                // gives the memory visibility that comes with acquiring the lock, before the call
                // is sent.
                synchronized (lockObject) {}
                final int flag = ServiceConstants.flag;
                final Object target = responseHolder.target;
                final ServiceOwner serviceOwner2 = (ServiceOwner) target;
                final ServiceProxy serviceProxy2 = (ServiceProxy) serviceOwner2.client.proxy;
                final ServiceCall d2 = serviceProxy2.createPendingCall();
                // A pending call goes out with code 1013, and the callback carries the lock object
                // and 3.
                serviceProxy2.send(d2, 1013, new ResultCallback2(d2, lockObject, 3));
                Objects.requireNonNull(serviceOwner2.client);
                Objects.requireNonNull(serviceOwner2.client);
                return;
            }
            case 5: {
                // notify must run while holding the same object's monitor, or it throws
                // IllegalMonitorStateException. The finally block wakes a waiter even if the
                // lookup throws, and that exception still propagates.
                synchronized (this.first) {
                    try {
                        ((AtomicReference)this.first).set(((ServiceRequest) this.second).settings().lookup(((ServiceRequest) this.second).context().key(), SettingKeys.DEFAULT));
                    }
                    finally {
                        ((AtomicReference)this.first).notify();
                    }
                }
                return;
            }
            case 6: {
                final Continuation2 continuation;
                try {
                    // then() produces the next continuation, and any exception from it becomes the
                    // holder's result.
                    continuation = (Continuation2) ((ContinuationHolder)this.second).continuation.then((Continuation2)this.first);
                }
                catch (final TaskExecutionException ex2) {
                    // A wrapped Exception cause is reported directly. Otherwise the wrapper itself
                    // is reported.
                    if (ex2.getCause() instanceof Exception) {
                        ((ContinuationHolder)this.second).result.setException((Exception)ex2.getCause());
                        return;
                    }
                    ((ContinuationHolder)this.second).result.setException(ex2);
                    return;
                }
                catch (final Exception q) {
                    ((ContinuationHolder)this.second).result.setException(q);
                    return;
                }
                // A null continuation cannot be chained, so the holder fails with a
                // NullPointerException instead.
                if (continuation == null) {
                    final ContinuationHolder continuationHolder = (ContinuationHolder) this.second;
                    final NullPointerException ex3 = new NullPointerException("Continuation returned null");
                    continuationHolder.result.setException(ex3);
                    return;
                }
                // The holder is registered for success, failure and cancellation on the immediate
                // executor, so it receives whichever outcome the continuation reaches.
                final Executor2 k = Dispatchers2.immediate;
                continuation.addSuccessListener(k, (ContinuationHolder)this.second);
                continuation.addFailureListener(k, (ContinuationHolder)this.second);
                continuation.addCancelListener(k, (ContinuationHolder)this.second);
                return;
            }
            default: {
                // Exceptions are published as they are. Other Throwables, such as Errors, are
                // wrapped in a RuntimeException first.
                try {
                    ((ResultPublisher)this.first).setResult(((Callable<Object>)this.second).call());
                }
                catch (final Exception q2) {
                    ((ResultPublisher)this.first).setException(q2);
                }
                catch (final Throwable t) {
                    ((ResultPublisher)this.first).setException(new RuntimeException(t));
                }
                return;
            }
        }
    }
}
