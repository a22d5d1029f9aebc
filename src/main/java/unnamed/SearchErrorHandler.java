/*
 * Error action of the search flow: when the flow fails, it launches NetErrorToast, which hides the
 * loading dialog and shows the network error message. invoke receives the collector, the throwable
 * and a continuation. It stores the throwable in error on a fresh handler and runs the body
 * synchronously. The body emits nothing, so after a failure the flow ends with no replacement
 * value.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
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
public final class SearchErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);
        SearchFragment searchFragment = this.fragment;
        // The toast runs as its own job in the scope AppUtils2 returns for the fragment, instead
        // of inline where the flow's error was caught.
        BuildersKt.launch(AppUtils2.getLifecycleScope(searchFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetErrorToast(searchFragment, null));
        return Unit.INSTANCE;
    }

    public SearchErrorHandler(SearchFragment searchFragment, Continuation<? super SearchErrorHandler> continuation) {
        // Arity 3 matches invoke's (collector, throwable, continuation) arguments.
        super(3, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        SearchErrorHandler handler = new SearchErrorHandler(this.fragment, continuation);
        handler.error = th;
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }
}
