/*
 * Assembles a ServiceHub from thirteen dependency providers each time get is called. Most
 * providers are resolved through their own get, but four are cast to concrete module types and
 * read directly. Passing a provider of another type for those four throws ClassCastException at
 * get. Whether the hub shares instances between calls depends on each provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements AdLoaderTypeSource {

  public final DependencyProvider contextProvider;
  public final DependencyProvider clientProvider;
  public final DependencyProvider requestProvider;
  public final DependencyProvider queueProvider;
  public final DependencyProvider responseProvider;
  public final DependencyProvider fetchProvider;
  public final DependencyProvider modelProvider;
  public final DependencyProvider dataProvider;
  public final DependencyProvider pageProvider;
  public final DependencyProvider sourceProvider;
  public final DependencyProvider taskProvider;
  public final DependencyProvider lookupProvider;
  public final DependencyProvider backgroundProvider;

  /**
   * The parameter order matches the order in which get passes the resolved values to ServiceHub;
   * keep the two aligned.
   */
  public ServiceFactory(DependencyProvider contextProvider, DependencyProvider clientProvider, DependencyProvider requestProvider, DependencyProvider queueProvider, DependencyProvider responseProvider, DependencyProvider fetchProvider, DependencyProvider modelProvider, DependencyProvider dataProvider, DependencyProvider pageProvider, DependencyProvider sourceProvider, DependencyProvider taskProvider, DependencyProvider lookupProvider, DependencyProvider backgroundProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.requestProvider = requestProvider;
    this.queueProvider = queueProvider;
    this.responseProvider = responseProvider;
    this.fetchProvider = fetchProvider;
    this.modelProvider = modelProvider;
    this.dataProvider = dataProvider;
    this.pageProvider = pageProvider;
    this.sourceProvider = sourceProvider;
    this.taskProvider = taskProvider;
    this.lookupProvider = lookupProvider;
    this.backgroundProvider = backgroundProvider;
  }

  @Override
  public ServiceHub get() {
    DependencyProvider contextSource = this.contextProvider;
    // The context provider must be a ContextModule, because its context is read directly rather
    // than through get.
    Context context = ((ContextModule)contextSource).getContext();
    DependencyProvider clientSource = this.clientProvider;
    // The client provider must be a ClientServiceModule, whose provide method supplies the client
    // service.
    ClientService clientService = ((ClientServiceModule)clientSource).provideClientService();
    DependencyProvider requestSource = this.requestProvider;
    RequestService requestService = (RequestService)requestSource.get();
    DependencyProvider queueSource = this.queueProvider;
    QueueService queueService = (QueueService)queueSource.get();
    DependencyProvider responseSource = this.responseProvider;
    ResponseService responseService = (ResponseService)responseSource.get();
    DependencyProvider fetchSource = this.fetchProvider;
    FetchService fetchService = (FetchService)fetchSource.get();
    DependencyProvider modelSource = this.modelProvider;
    ModelProvider model = (ModelProvider)modelSource.get();
    DependencyProvider dataSource = this.dataProvider;
    DataService dataService = (DataService)dataSource.get();
    DependencyProvider pageSource = this.pageProvider;
    PageService pageService = (PageService)pageSource.get();
    DependencyProvider sourceSource = this.sourceProvider;
    // The source provider must be a SourceModule; its holder's context is cast to Context and
    // wrapped in a new AppContextHolder on every call.
    SourceHolder holder = ((SourceModule)sourceSource).holder;
    AppContextHolder appContextHolder = new AppContextHolder((Context) holder.context);
    DependencyProvider taskSource = this.taskProvider;
    TaskService taskService = (TaskService)taskSource.get();
    // The lookup provider must be a LookupModule, and its own get supplies the lookup service.
    LookupModule lookupModule = (LookupModule)this.lookupProvider;
    LookupService lookupService = lookupModule.get();
    DependencyProvider backgroundSource = this.backgroundProvider;
    BackgroundService backgroundService = (BackgroundService)backgroundSource.get();
    // Arguments follow the field order, with the AppContextHolder in the slot where the source
    // provider sits in the constructor.
    return new ServiceHub(context, clientService, requestService,
        queueService, responseService, fetchService, model, dataService, pageService, appContextHolder, taskService, lookupService, backgroundService);
  }
}
