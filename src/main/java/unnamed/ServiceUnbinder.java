/*
 * Releases one user of a shared service connection: under the manager's lock it lowers the active
 * call count and unbinds only when no other calls remain.
 */
package unnamed;

public final class ServiceUnbinder extends ServiceTask {
    public final ServiceConnectionManager manager;

    public ServiceUnbinder(final ServiceConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void release() {
        synchronized (manager.lock) {
            // Example: a count of 2 drops to 1 and the connection stays open. A count of 1 drops
            // to 0, and a count already at 0 is not decremented. Both of those cases unbind when a
            // service is set, then run afterRelease.
            if (manager.activeCallCount.get() > 0 && manager.activeCallCount.decrementAndGet() > 0) {
                manager.logger.debug("Leaving the connection open for other ongoing calls.");
            } else {
                if (manager.service != null) {
                    manager.logger.debug("Unbind from service.");
                    manager.context.unbindService(manager.serviceConnection);
                    manager.bound = false;
                    manager.service = null;
                    manager.serviceConnection = null;
                }
                manager.afterRelease();
            }
        }
    }
}
