/*
 * A Kotlin suspend lambda written out as a class. A coroutine builder calls invoke, and invoke
 * uses create to make a new instance that holds the same activity. That instance runs
 * invokeSuspend with Unit. Since nothing in the body suspends, the progress dialog is dismissed
 * and Unit returned in the first and only resume.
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
 * Coroutine body for "no reward ad available" in the BaseActivity remove-ad flow
 * (RewardedAdLoadCallback.onAdUnavailable): hides the loading dialog.
 */
public final class RewardedAdUnavailableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;

    public RewardedAdUnavailableCoroutine(BaseActivity baseActivity, Continuation<? super RewardedAdUnavailableCoroutine> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RewardedAdUnavailableCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardedAdUnavailableCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the dialog is only dismissed on a normal start.
        ResultKt.throwOnFailure(obj);
        this.activity.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
