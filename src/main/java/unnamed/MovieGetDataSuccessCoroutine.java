/*
 * Runs when the page-load flow completes. It calls reloadData with the load's refresh flag and,
 * when loadState shows that no video was added, launches MovieGetDataRefreshCoroutine to end
 * load-more. For example, a page whose five videos were all already in cachedItems leaves
 * loadState false and ends paging, while a page with one new video keeps it open.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$3", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataSuccessCoroutine
    extends SuspendLambda
    implements Function3<Object, Object, Object, Object>
{
    public final MovieCommonFragment fragment;
    
    public final boolean isRefresh;
    
    public final Ref.BooleanRef loadState;

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Timber.Forest forest=Timber.Forest;
        long sourceId=this.fragment.sourceId;
        //noinspection ConstantConditions
        Objects.requireNonNull(forest);
        // Each added item and the error handler also call reloadData, so one load can call it
        // several times.
        MovieCommonFragment.reloadData(this.fragment, this.isRefresh);
        if(!this.loadState.element) BuildersKt.launch(AppUtils2.getLifecycleScope(this.fragment),
                  EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MovieGetDataRefreshCoroutine(this.fragment, null));
        
        return Unit.INSTANCE;
    }

    public MovieGetDataSuccessCoroutine(MovieCommonFragment fragment, boolean isRefresh, Ref.BooleanRef loadState, Continuation<? super MovieGetDataSuccessCoroutine> continuation)
    {
        // Arity 3 matches the three-argument invoke.
        super(3,(Continuation)continuation);
        this.fragment=fragment;
        this.isRefresh=isRefresh;
        this.loadState=loadState;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2, java.lang.Object param3)
    {
        MovieGetDataSuccessCoroutine movieGetDataSuccessCoroutine = new MovieGetDataSuccessCoroutine(this.fragment, this.isRefresh, this.loadState, (Continuation)param3);
        // The first two arguments are ignored, so the completion cause does not change what the
        // body does. The third argument is the continuation.
        return movieGetDataSuccessCoroutine.invokeSuspend(Unit.INSTANCE);
    }
}
