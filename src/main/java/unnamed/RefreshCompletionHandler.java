/*
 * Completion action of the search flow: when the flow ends, it launches RefreshFinisher to reset
 * the loading and refresh UI. As a three-argument lambda, it receives the flow collector, the
 * completion throwable and a continuation. The throwable is not stored, so success and failure end
 * the same way. invoke builds a fresh handler and runs its body synchronously.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshCompletionHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        SearchFragment searchFragment = this.fragment;
        // Runs the reset as a separate job in the scope AppUtils2 returns for the fragment,
        // instead of inline in the flow's completion.
        BuildersKt.launch(AppUtils2.getLifecycleScope(searchFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshFinisher(searchFragment, null));
        return Unit.INSTANCE;
    }

    public RefreshCompletionHandler(SearchFragment searchFragment, Continuation<? super RefreshCompletionHandler> continuation) {
        // Arity 3 matches invoke's (collector, throwable, continuation) arguments.
        super(3, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        RefreshCompletionHandler handler = new RefreshCompletionHandler(this.fragment, continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
