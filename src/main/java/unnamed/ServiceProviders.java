/*
 * Wires a set of providers for an ad service from a module, a context and a scheduler. Context and
 * scheduler become ProviderRef handles, and the client, dispatcher and logger providers are each
 * wrapped by ProviderUtils.wrap. The service provider is built last from all of them, so the
 * fields it reads must be assigned before it.
 */
package unnamed;

import android.content.Context;

public final class ServiceProviders {
   public final ProviderSource clientProvider;
   public final ProviderRef contextProvider;
   public final ProviderSource dispatcherProvider;
   public final ProviderSource loggerProvider;
   public final ProviderSource serviceProvider;
   public final ProviderRef schedulerProvider;

   public ServiceProviders(ServiceModule module, Context context, String name, SchedulerSource scheduler) {
      ProviderHandle contextHandle = ProviderRef.create(context);
      this.contextProvider = (ProviderRef)contextHandle;
      ProviderHandle schedulerHandle = ProviderRef.create(scheduler);
      this.schedulerProvider = (ProviderRef)schedulerHandle;
      ProviderSource clientSource = module.clientSourceProvider;
      this.clientProvider = ProviderUtils.wrap(new ProviderFactory(clientSource, 7));
      this.dispatcherProvider = ProviderUtils.wrap(AnalyticsHelper.DISPATCHER_FACTORY);
      this.loggerProvider = ProviderUtils.wrap(AnalyticsHelper.LOGGER_FACTORY);
      ProviderSource serviceSource = module.serviceSourceProvider;
      ProviderRef moduleRef = module.moduleRef;
      // Takes the raw handles, the module's service source and module ref, and the three wrapped
      // providers assigned above.
      this.serviceProvider = ProviderUtils.wrap(new AdServiceFactory(contextHandle, serviceSource, schedulerHandle, moduleRef, this.clientProvider, this.dispatcherProvider, this.loggerProvider));
   }
}
