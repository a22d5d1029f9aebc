/*
 * Builds an AdServiceImpl on demand from seven injected providers. Each call to get() resolves
 * every provider afresh, casts each result to the type AdServiceImpl needs and adds a newly
 * created AdRequestTracker. The provider fields are final and set only in the constructor. Whether
 * built instances share a service therefore depends on what each provider returns: one held
 * object, or a new one per call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdServiceFactory implements AdLoaderTypeSource {
    public final DependencyProvider contextProvider;
    public final DependencyProvider executorProvider;
    public final DependencyProvider taskServiceProvider;
    public final DependencyProvider requestServiceProvider;
    public final DependencyProvider gatherServiceProvider;
    public final DependencyProvider trackingServiceProvider;
    public final DependencyProvider configProvider;

    public AdServiceFactory(DependencyProvider contextProvider, DependencyProvider executorProvider, DependencyProvider taskServiceProvider, DependencyProvider requestServiceProvider, DependencyProvider gatherServiceProvider, DependencyProvider trackingServiceProvider, DependencyProvider configProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.taskServiceProvider = taskServiceProvider;
        this.requestServiceProvider = requestServiceProvider;
        this.gatherServiceProvider = gatherServiceProvider;
        this.trackingServiceProvider = trackingServiceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        Executor executor = (Executor) executorProvider.get();
        TaskService taskService = (TaskService) taskServiceProvider.get();
        RequestService requestService = (RequestService) requestServiceProvider.get();
        GatherService gatherService = (GatherService) gatherServiceProvider.get();
        TrackingService trackingService = (TrackingService) trackingServiceProvider.get();
        // The tracker comes from no provider, so every AdServiceImpl built gets its own tracker
        // and none is shared.
        AdRequestTracker adRequestTracker = new AdRequestTracker();
        AdConfig adConfig = (AdConfig) configProvider.get();
        return new AdServiceImpl(context, executor, taskService, requestService, gatherService, trackingService, adRequestTracker, adConfig);
    }
}
