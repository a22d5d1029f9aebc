/*
 * Tells the adapter's load-more module that no more data is coming by calling loadMoreEnd(false).
 * MovieGetDataSuccessCoroutine launches it when a finished load added no new video, so the list
 * stops asking for further pages. invoke builds a fresh instance through create and runs its body
 * at once, without suspending.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.fragment.MovieCommonFragment$getData$1$3$1", f = "MovieCommonFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieGetDataRefreshCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final MovieCommonFragment fragment;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BaseQuickAdapter adapter=this.fragment.adapter;
        // The adapter must be set before this runs, or the call fails naming mAdapter.
        if(adapter!=null)
        {
            // With false the end-of-data footer stays visible instead of being hidden, which is
            // what loadMoreEnd(true) would do.
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return Unit.INSTANCE;
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    public MovieGetDataRefreshCoroutine(MovieCommonFragment fragment, Continuation<? super MovieGetDataRefreshCoroutine> continuation)
    {
        // Arity 2 matches invoke, and the first argument is not read.
        super(2,(Continuation)continuation);
        this.fragment=fragment;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        Continuation continuation = (Continuation)(new MovieGetDataRefreshCoroutine(this.fragment, (Continuation)completion));
        return (Continuation<Unit>)continuation;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    {
        return ((MovieGetDataRefreshCoroutine) (Object) create(param1,(Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
