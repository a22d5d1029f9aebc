/*
 * Starts one page load for the movie list fragment. It moves the page counters, gathers the
 * selected filters into the category, and builds a flow from the fragment's source, which it
 * collects in the fragment's lifecycle scope. Each emitted video goes to MovieGetDataItemCoroutine
 * and completion goes to MovieGetDataSuccessCoroutine, while MovieGetDataErrorCoroutine is paired
 * with the fetch in a CatchFlow. The counter and loadState created here are shared by the item
 * handler, the add-item coroutines it launches and the completion handler of this one load, so
 * each call starts with fresh ones.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final boolean isRefresh;
    
    public final MovieCommonFragment fragment;

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if(this.isRefresh)
        {
            MovieCommonFragment target = this.fragment;
            // A refresh restarts paging at page 1 and the item position at 0. Each later
            // non-refresh call adds one, so the following loads fetch pages 2, 3 and so on.
            target.page = 1;
            target = this.fragment;
            target.pageIndex = 0;
            // The reset runs as its own launch in the lifecycle scope and is not awaited before
            // the fetch is set up.
            BuildersKt.launch(AppUtils2.getLifecycleScope(target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MovieGetDataResetCoroutine(target, null));
        }
        else
            ++this.fragment.page;
        
        CounterRef counter = new CounterRef();
        List<Integer> nativeUnitShowIndex = AppConfigHelper.INSTANCE.getNativeUnitShowIndex();
        Timber.Forest forest=Timber.Forest;
        long sourceId=this.fragment.sourceId;
        Objects.requireNonNull(forest);
        MovieCommonFragment movieFragment = this.fragment;
        // In feature mode nothing is fetched, although page and pageIndex have already been
        // changed above.
        if(movieFragment.featureMode) return Unit.INSTANCE;
        ArrayList filters=new ArrayList<>();

        // One filter is added per itemMap entry, in the map's iteration order, and each value is
        // used as a Catalog.
        Iterator iterator = movieFragment.itemMap.entrySet().iterator();

        while(iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            filters.add(entry.getValue());
            forest=Timber.Forest;
            ((Catalog)entry.getValue()).getType();
            ((Catalog)entry.getValue()).getTitle();
            ((Catalog)entry.getValue()).getId();
            //noinspection ConstantConditions
            Objects.requireNonNull(forest);
        }

        forest=Timber.Forest;
        long currentSourceId=this.fragment.sourceId;
        filters.toString();
        Objects.toString(this.fragment.category);
        //noinspection ConstantConditions
        Objects.requireNonNull(forest);
        Category category=this.fragment.category;
        
        // With no category the filters are dropped, and fetchVideos is still called with the null
        // category.
        if(category!=null) category.setFilter(filters);
        
        Ref.BooleanRef loadState = new Ref.BooleanRef();
        DataSource3 source=this.fragment.getSource();
        
        if(source!=null)
        {
            CatchFlow catchFlow = new CatchFlow(
                    source.fetchVideos(this.fragment.page, this.fragment.category,
                            null),
                    new MovieGetDataErrorCoroutine(this.fragment, this.isRefresh, null));
            // onCompletion sits upstream of onEach, so its action runs only after the last item
            // has passed through the item handler. This lets it read loadState once every item has
            // been seen.
            Flow onEachFlow=FlowKt.onCompletion(catchFlow,
                    new MovieGetDataSuccessCoroutine(this.fragment, this.isRefresh, loadState, null));
            Flow collectFlow = FlowKt.onEach(onEachFlow,
                    new MovieGetDataItemCoroutine(this.fragment, loadState, this.isRefresh, counter, nativeUnitShowIndex, null));
            Flow flow = FlowUtils.flowOnContext(collectFlow, Dispatchers.getIO());
            FlowUtils.launchCollect(flow, AppUtils2.getLifecycleScope(this.fragment));
        }
        else
        {
            // The source must be set before any load, or the call fails naming mSource.
            Intrinsics.throwUninitializedPropertyAccessException("mSource");
            throw null;
        }

        return Unit.INSTANCE;
    }

    public MovieGetDataCoroutine(boolean isRefresh, MovieCommonFragment fragment, Continuation<? super MovieGetDataCoroutine> continuation)
    {
        super(2,(Continuation)continuation);
        this.isRefresh=isRefresh;
        this.fragment=fragment;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        Continuation continuation = (Continuation)(new MovieGetDataCoroutine(this.isRefresh, this.fragment, (Continuation)completion));
        return (Continuation<Unit>)continuation;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    {
        return ((MovieGetDataCoroutine) (Object) create(param1,(Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
