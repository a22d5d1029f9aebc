/*
 * Handles a failed page load by calling MovieCommonFragment.reloadData with the load's refresh
 * flag, the same call that the success path and each added item make.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$2", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataErrorCoroutine
    extends SuspendLambda
    implements Function3<Object, Object, Object, Object>
{
    // invoke sets this from its second argument before the body runs. The body itself reads only
    // fragment and isRefresh.
    public Throwable error;
    
    public final MovieCommonFragment fragment;
    
    public final boolean isRefresh;

    @Override
    public final Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Timber.Forest forest=Timber.Forest;
        //noinspection ConstantConditions
        Objects.requireNonNull(forest);
        MovieCommonFragment.reloadData(fragment,isRefresh);
        return Unit.INSTANCE;
    }

    public MovieGetDataErrorCoroutine(MovieCommonFragment fragment, boolean isRefresh, Continuation<? super MovieGetDataErrorCoroutine> continuation)
    {
        // Arity 3 matches the three-argument invoke that the flow operator calls.
        super(3, (Continuation)continuation);
        this.fragment=fragment;
        this.isRefresh=isRefresh;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2, java.lang.Object param3)
    {
        // Each call builds a new instance bound to the third argument as its continuation, so the
        // stored error belongs to that call alone. The first argument is not read.
        MovieGetDataErrorCoroutine movieGetDataErrorCoroutine = new MovieGetDataErrorCoroutine(this.fragment, this.isRefresh, (Continuation)param3);
        movieGetDataErrorCoroutine.error = (Throwable)param2;
        return movieGetDataErrorCoroutine.invokeSuspend(Unit.INSTANCE);
    }
}
