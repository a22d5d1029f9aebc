/*
 * A coroutine body that, when started, empties MovieCommonFragment's seen-item keys and its
 * adapter's list, so a refresh begins from an empty grid. create gives each start a fresh instance
 * bound to the same fragment. invoke creates that instance and runs it at once.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** MovieCommonFragment's refresh (getData with isRefresh): empties the grid and its seen-item keys before page 1 comes. */
public final class MovieGetDataResetCoroutine
    extends SuspendLambda
    implements Function2<Object, Object, Object>
{
    public final MovieCommonFragment fragment;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result)
    {
        // A failed resumption result is rethrown here before any state is touched.
        ResultKt.throwOnFailure(result);
        this.fragment.cachedItems.clear();
        // Passing null leaves the adapter with an empty list, so page 1 fills the grid from the
        // top.
        this.fragment.adapter.setList(null);
        return Unit.INSTANCE;
    }

    public MovieGetDataResetCoroutine(MovieCommonFragment fragment, Continuation<? super MovieGetDataResetCoroutine> continuation)
    {
        // The arity of 2 matches Function2's two arguments: the receiver and the continuation.
        super(2, (Continuation)continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(java.lang.Object value, Continuation<?> completion)
    {
        return (Continuation<Unit>)(Continuation)new MovieGetDataResetCoroutine(this.fragment, (Continuation)completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object param1, java.lang.Object param2)
    {
        // The body never suspends, so it runs to the end inside this call and returns Unit.
        return ((MovieGetDataResetCoroutine)(Object)create(param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }
}
