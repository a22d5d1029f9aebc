package unnamed;

import app.search.MovieCatalogActivity;

import java.util.ArrayList;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class ItemLoader extends SuspendLambda implements Function2 {

    public final MovieCatalogActivity activity;

    public ItemLoader(MovieCatalogActivity movieCatalogActivity, Continuation<? super ItemLoader> continuation) {
        super(2, continuation);
        this.activity = movieCatalogActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ItemLoader(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CounterRef counterRef = new CounterRef();
        activity.itemsByTitle.clear();
        MovieCatalogActivity catalog = activity;
        ArrayList list = catalog.watchedItems;
        // Every watched source id is turned into its own flow of items.
        Flow sourceFlows = FlowUtils.mapConcurrentDefault(new IterableFlow(list), new SourceLoader(catalog, null));
        ErrorHandler errorHandler = new ErrorHandler(activity, null);
        ErrorHandlingFlow handledFlow = new ErrorHandlingFlow(sourceFlows, errorHandler);
        ItemProcessor itemProcessor = new ItemProcessor(activity, counterRef, null);
        FlowUtils.launchCollect(
                FlowUtils.flowOnContext(new OnEachFlow(handledFlow, itemProcessor), Dispatchers.Default),
                AppUtils2.getLifecycleScope(activity));
        return Unit.INSTANCE;
    }
}
