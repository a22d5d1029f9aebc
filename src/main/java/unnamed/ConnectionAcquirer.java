/*
 * Races connection attempts for one exchange and returns the response of the first one to succeed.
 * proceed starts a plan through startConnect. A plan that is ready at once, or whose creation
 * failed, is handled immediately; any other plan runs in the background as a ConnectTask and
 * reports back through responseQueue. While attempts are pending, a new one starts every 250 ms.
 * The first success cancels the rest. IOExceptions are gathered so that the first one is thrown
 * with the later ones suppressed. pendingPlans is shared with the task threads.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ConnectionAcquirer implements Chain {
    public final ExchangeFinder exchangeFinder;
    public final TaskRunner taskRunner;
    /**
     * The stagger between starting new attempts, 250 ms, held in nanoseconds.
     */
    public final long waitNanos;
    public long nextWaitDeadline;
    /**
     * CopyOnWriteArrayList, so cancelPending iterates a snapshot while task threads call contains
     * concurrently.
     */
    public final CopyOnWriteArrayList<ExchangeFinder.ConnectPlan> pendingPlans;
    public final BlockingQueue<ExchangeFinder.ConnectResult> responseQueue;

    public ConnectionAcquirer(ExchangeFinder exchangeFinder, TaskRunner taskRunner) {
        this.exchangeFinder = exchangeFinder;
        this.taskRunner = taskRunner;
        this.waitNanos = TimeUnit.MILLISECONDS.toNanos(250L);
        this.nextWaitDeadline = Long.MIN_VALUE;
        this.pendingPlans = new CopyOnWriteArrayList<>();
        this.responseQueue = taskRunner.backend.newQueue(new LinkedBlockingDeque<>());
    }

    @Override
    public final Response proceed() {
        try {
            IOException firstException = null;
            try {
                // Keeps going while background attempts are outstanding or the finder can still
                // produce plans; on the first pass the list is empty, so a connect always starts.
                while (!this.pendingPlans.isEmpty() || ExchangeHelper.hasNextPlan$default(this.exchangeFinder, null, 1, null)) {
                    if (this.exchangeFinder.isCanceled()) {
                        throw new IOException("Canceled");
                    }

                    long nowNs = this.taskRunner.backend.nanoTime();
                    long waitTimeout = this.nextWaitDeadline - nowNs;
                    ExchangeFinder.ConnectResult results;
                    // Example: plan A starts at t=0 and the deadline becomes 250 ms. If nothing
                    // answers by then, the poll times out, the next pass finds waitTimeout <= 0,
                    // and plan B starts with a deadline of 500 ms.
                    if (!this.pendingPlans.isEmpty() && waitTimeout > 0L) {
                        results = null;
                    } else {
                        results = this.startConnect();
                        waitTimeout = this.waitNanos;
                        this.nextWaitDeadline = nowNs + waitTimeout;
                    }

                    if (results == null) {
                        // wait for a plan that is connecting in the background
                        if (!this.pendingPlans.isEmpty() && (results = this.responseQueue.poll(waitTimeout, TimeUnit.NANOSECONDS)) != null) {
                            // The answered plan leaves the list so that cancelPending does not
                            // cancel the winner.
                            this.pendingPlans.remove(results.plan);
                        } else {
                            results = null;
                        }
                        if (results == null) {
                            continue;
                        }
                    }

                    if (results.isSuccess()) {
                        // Losing attempts are canceled before the winner finishes its remaining
                        // connect steps.
                        this.cancelPending();
                        if (!results.plan.isReady()) {
                            results = results.plan.finishConnect();
                        }
                        // If finishConnect fails, control falls through to the failure handling
                        // below, and the race continues.
                        if (results.isSuccess()) {
                            return results.plan.getResponse();
                        }
                    }

                    Throwable e = results.failure;
                    if (e != null) {
                        // Only IOExceptions are collected; anything else is rethrown at once, and
                        // the finally block still cancels pending plans.
                        if (!(e instanceof IOException)) {
                            throw e;
                        }

                        if (firstException == null) {
                            firstException = (IOException) e;
                        } else {
                            kotlin.ExceptionsKt.addSuppressed(firstException, e);
                        }
                    }

                    ExchangeFinder.ConnectPlan nextPlan = results.nextPlan;
                    if (nextPlan != null) {
                        // A plan carried by the result is handed to the pool's release before the
                        // loop continues.
                        this.exchangeFinder.getConnectionPool().release(nextPlan);
                    }
                }
            } finally {
                // Runs on return, on throw and on loop exhaustion, so no background attempt
                // outlives this call.
                this.cancelPending();
            }

            Objects.requireNonNull(firstException);
            // Reached only when every attempt is used up without a success.
            throw firstException;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Cancels every pending plan, removes each one's retry plan from the pool, and then empties
     * the list. The empty list is what makes ConnectTask drop late results.
     */
    public final void cancelPending() {
        Iterator<ExchangeFinder.ConnectPlan> iterator = this.pendingPlans.iterator();

        while (iterator.hasNext()) {
            ExchangeFinder.ConnectPlan plan = iterator.next();
            plan.cancel();
            ExchangeFinder.ConnectPlan retryPlan = plan.nextPlan();
            if (retryPlan != null) {
                this.exchangeFinder.getConnectionPool().remove(retryPlan);
            }
        }

        this.pendingPlans.clear();
    }

    /**
     * Returns a result only when the new plan is ready immediately or could not be built. Returns
     * null when the finder cannot connect or when the plan was sent to the background.
     */
    public final ExchangeFinder.ConnectResult startConnect() {
        ExchangeFinder.ConnectResult result;
        if (this.exchangeFinder.canConnect(null)) {
            ExchangeFinder.ConnectPlan plan;
            try {
                plan = this.exchangeFinder.newPlan();
            } catch (Throwable e) {
                plan = new ConnectFailure(e);
            }

            result = null;
            if (plan.isReady()) {
                result = new ExchangeFinder.ConnectResult(plan, null, null, 6);
            } else if (plan instanceof ConnectFailure) {
                result = ((ConnectFailure) plan).result;
            } else {
                // The plan is added before scheduling, so the task's contains check sees it even
                // if the connect finishes instantly.
                this.pendingPlans.add(plan);
                String name = Util.okHttpName + " connect " + this.exchangeFinder.getCall().connectionPool.getName();
                this.taskRunner.queue().schedule(new ConnectTask(name, plan, this), 0L);
            }
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final ExchangeFinder exchangeFinder() {
        return this.exchangeFinder;
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
