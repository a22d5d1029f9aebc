/*
 * Per-value action of the search flow: each emitted ResponseData goes to a new ResultAppender
 * launched in the fragment's lifecycle scope. create stores the emitted value in response on a
 * fresh instance, and invoke then runs that instance's body synchronously. Every emission
 * therefore gets its own collector object rather than sharing state. The body returns once the
 * launch is queued, so the flow does not wait for the items to be appended.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "ImdbSearchFragment.kt", l = {}, m = "invokeSuspend")
public final class ResponseCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object response;
    public final SearchFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ResponseData responseData = (ResponseData) this.response;
        Timber.Forest forest = Timber.Forest;
        Objects.toString(responseData);
        Objects.requireNonNull(forest);
        SearchFragment searchFragment = this.fragment;
        // The response object is passed by reference into ResultAppender, which reads its items
        // later when the launched job runs.
        BuildersKt.launch(AppUtils2.getLifecycleScope(searchFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultAppender(searchFragment, responseData, null));
        return Unit.INSTANCE;
    }

    public ResponseCollector(SearchFragment searchFragment, Continuation<? super ResponseCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResponseCollector collector = new ResponseCollector(this.fragment, (Continuation) continuation);
        // The emitted value arrives as create's first argument, and storing it here is how
        // invokeSuspend reaches it.
        collector.response = obj;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResponseCollector collector = (ResponseCollector) (Object) create((ResponseData) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }
}
