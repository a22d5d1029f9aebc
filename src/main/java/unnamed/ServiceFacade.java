/*
 * Abstract base class that passes the constant 2 to the ComponentBase constructor. It declares
 * five abstract accessors whose components subclasses must supply.
 */
package unnamed;

public abstract class ServiceFacade extends ComponentBase {
    public ServiceFacade() {
        super(2);
    }

    public abstract ConfigRegistry getConfigStore();

    public abstract NativeAdCallbacks getRequestHandler();

    public abstract SessionManager getSessionManager();

    public abstract CacheStore getCacheStore();

    public abstract TaskScheduler getTaskScheduler();
}
