/*
 * Runs one connect plan on a task thread and hands its outcome back to the ConnectionAcquirer that
 * scheduled it. Any throwable from connect becomes a failed result. The result is queued only
 * while the plan is still in the acquirer's pendingPlans, so plans that were already canceled are
 * dropped silently.
 */
package unnamed;

public final class ConnectTask extends Task {
    public final ExchangeFinder.ConnectPlan plan;
    public final ConnectionAcquirer connector;

    public ConnectTask(String name, ExchangeFinder.ConnectPlan plan, ConnectionAcquirer connector) {
        super(name);
        this.plan = plan;
        this.connector = connector;
    }

    @Override
    public final long runOnce() {
        try {
            ExchangeFinder.ConnectResult result;
            try {
                result = this.plan.connect();
            } catch (Throwable e) {
                result = new ExchangeFinder.ConnectResult(this.plan, null, e, 2);
            }

            // cancelPending clears pendingPlans, so a plan that finishes after a race was decided
            // fails this check and its result never reaches the queue.
            if (this.connector.pendingPlans.contains(this.plan)) {
                this.connector.responseQueue.put(result);
            }

            return -1L;
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Lets a checked exception, such as an interruption from put, escape runOnce without being
     * declared; the method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
