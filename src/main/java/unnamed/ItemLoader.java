/*
 * Coroutine body that starts a catalog refresh for a MovieCatalogActivity. It clears the
 * activity's title grouping, maps each watched source id to its own item flow through
 * SourceLoader, catches failures of the combined flow with ErrorHandler2, and passes each emitted
 * item to ItemProcessor, collecting on Dispatchers.Default in the scope returned by
 * AppUtils2.getLifecycleScope. One CounterRef is shared by every ItemProcessor of this run, so the
 * count restarts at zero on each refresh. invokeSuspend never suspends: it launches collection and
 * returns Unit at once.
 */
package unnamed;

import app.search.MovieCatalogActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class ItemLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    // Activity whose lists this refresh reads and changes.
    public final MovieCatalogActivity activity;

    public ItemLoader(MovieCatalogActivity movieCatalogActivity, Continuation<? super ItemLoader> continuation) {
        super(2, (Continuation) continuation);
        this.activity = movieCatalogActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create call builds a fresh instance for the same activity; the receiver argument is
        // not kept.
        return (Continuation<Unit>) (Continuation) new ItemLoader(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast for create and otherwise unused.
        return ((ItemLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // New counter per refresh, so the first item of every refresh counts as the first.
        CounterRef counterRef = new CounterRef();
        // Cleared before collection starts so groups from an earlier refresh do not mix with new
        // items.
        activity.itemsByTitle.clear();
        MovieCatalogActivity catalog = activity;
        ArrayList list = catalog.watchedItems;
        // Every watched source id is turned into its own flow of items.
        Flow sourceFlows = FlowUtils.mapConcurrentDefault(new IterableFlow(list), new SourceLoader(catalog, null));
        ErrorHandler2 errorHandler = new ErrorHandler2(activity, null);
        // This handler sees failures of the combined flow; each source flow also carries its own
        // SourceErrorLogger from SourceLoader.
        CatchFlow handledFlow = new CatchFlow(sourceFlows, errorHandler);
        ItemProcessor itemProcessor = new ItemProcessor(activity, counterRef, null);
        // Upstream work and ItemProcessor run on Dispatchers.Default, not the main thread.
        FlowUtils.launchCollect(
                FlowUtils.flowOnContext(FlowKt.onEach(handledFlow, itemProcessor), Dispatchers.getDefault()),
                AppUtils2.getLifecycleScope(activity));
        return Unit.INSTANCE;
    }
}
