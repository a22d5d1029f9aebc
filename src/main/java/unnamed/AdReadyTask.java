/*
 * A coroutine body written as a SuspendLambda. create builds a fresh task for each start, invoke
 * creates and runs it, and invokeSuspend calls AdManager2.preload once and finishes with Unit
 * without ever suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once when the ads first report ready (AdCallback.onAdReady): it preloads the feed's ads.
 */
public final class AdReadyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public AdReadyTask(Continuation<? super AdReadyTask> completion) {
        // Arity 2 matches Function2: the CoroutineScope receiver plus the continuation.
        super(2, (Continuation<Object>) (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AdReadyTask((Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Each invoke makes a new instance, so every launch has its own coroutine state.
        return ((AdReadyTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure, so preload runs only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        AdManager2.preload();
        return Unit.INSTANCE;
    }
}
