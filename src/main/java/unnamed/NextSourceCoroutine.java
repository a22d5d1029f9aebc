/*
 * A one-step coroutine body that takes a scope and a continuation. Each start builds a fresh copy
 * through create, which runs invokeSuspend to set the fragment's switching flag and finishes
 * without suspending.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched by PlayerErrorCoroutine right before it moves to the next source: marks the detail page
 * as switching source, so the failure of the old address is not logged as a start.
 */
public final class NextSourceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieDetailFragment fragment;

    public NextSourceCoroutine(MovieDetailFragment fragment, Continuation<? super NextSourceCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the flag is touched.
        ResultKt.throwOnFailure(obj);
        MovieDetailFragment.setSwitching(fragment, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets its own instance, holding the same fragment.
        return (Continuation<Unit>) (Continuation) new NextSourceCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is the scope and the second is the continuation; the result is Unit.
        return ((NextSourceCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
