/*
 * Coroutine body run when the remove-ad reward ad opens: it dismisses the activity's loading
 * dialog now that the ad is on screen. create copies the activity into a fresh instance, and
 * invoke runs that instance's body at once with Unit, because nothing in it suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.base.BaseFragmentActivity$requestRemoveAd$1$rewardedAdCallback$1$onRewardedAdOpened$1", f = "BaseFragmentActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardOpenedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragmentActivity $it;

    public RewardOpenedAction(BaseFragmentActivity baseFragmentActivity, Continuation<? super RewardOpenedAction> continuation) {
        super(2, (Continuation) continuation);
        this.$it = baseFragmentActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance for each start keeps the captured activity and carries no state over
        // from an earlier run.
        return (Continuation<Unit>) (Continuation) new RewardOpenedAction(this.$it, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RewardOpenedAction action = (RewardOpenedAction) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result; otherwise the body
        // continues.
        ResultKt.throwOnFailure(obj);
        // Safe to repeat, because dismissDialog does nothing unless the dialog is showing.
        this.$it.dismissDialog();
        return Unit.INSTANCE;
    }
}
