/*
 * A coroutine body that opens the earn-coins screen from the coin shop's fragment. create and
 * invoke give each run a new instance that holds the same fragment, and invokeSuspend does the
 * work in one step with no suspension point.
 */
package unnamed;

import app.search.FragmentHostActivity2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The coin shop's "earn coins" button: the earn-coins screen (FragmentHostActivity2 type 22). */
public final class VipBuyAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final VipBuyFragment fragment;

    public VipBuyAction(VipBuyFragment fragment, Continuation<? super VipBuyAction> completion) {
        // Arity 2 matches the scope and continuation pair of Function2.
        super(2, (Continuation<Object>) (Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new VipBuyAction(fragment, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs on a fresh instance from create, so a lambda that has already started is never
        // re-entered.
        return ((VipBuyAction) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resumed result carries one, before any screen is opened.
        ResultKt.throwOnFailure(result);
        FragmentHostActivity2.launcher.startEarnCoins(fragment.requireContext(), false);
        return Unit.INSTANCE;
    }
}
