/*
 * A Kotlin suspend lambda written out as a class. A coroutine builder calls invoke with a scope
 * and a continuation, and invoke calls create to get a fresh instance bound to the same activity.
 * That fresh instance then runs invokeSuspend once. The body never suspends, so the whole
 * coroutine finishes in that single step and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for a closed remove-ad reward ad (RemoveAdAdListener.onAdClosed): hides the
 * loading dialog.
 */
public final class RemoveAdSuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragmentActivity activity;

    public RemoveAdSuccessAction(BaseFragmentActivity baseFragmentActivity, Continuation<? super RemoveAdSuccessAction> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = baseFragmentActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveAdSuccessAction(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveAdSuccessAction) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the dialog is only dismissed on
        // a normal start.
        ResultKt.throwOnFailure(obj);
        this.activity.dismissDialog();
        return Unit.INSTANCE;
    }
}
