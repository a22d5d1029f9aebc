/*
 * Coroutine body for a failed remove-ad reward. It dismisses the activity's loading dialog, shows
 * the error message as a toast and records the error for analytics. create makes a fresh instance
 * carrying the same activity and message. invoke builds that instance and runs invokeSuspend
 * directly with Unit, since the body has no suspension points.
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

@DebugMetadata(c = "af.base.BaseFragmentActivity$requestRemoveAd$1$rewardedAdCallback$1$onRewardedAdFailedToShow$1", f = "BaseFragmentActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardFailedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragmentActivity $it;
    public final String $it2;

    public RewardFailedAction(BaseFragmentActivity baseFragmentActivity, String str, Continuation<? super RewardFailedAction> continuation) {
        super(2, (Continuation) continuation);
        this.$it = baseFragmentActivity;
        this.$it2 = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every start gets its own instance, so one action object can be launched more than once.
        return (Continuation<Unit>) (Continuation) new RewardFailedAction(this.$it, this.$it2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RewardFailedAction action = (RewardFailedAction) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result, before any UI work
        // happens.
        ResultKt.throwOnFailure(obj);
        // Dismisses first, so the dialog is gone before the toast appears, and does nothing when
        // no dialog is showing.
        this.$it.dismissDialog();
        AnalyticsHub.showErrorToast(this.$it2);
        // The same message is passed to both the toast and the analytics call.
        AnalyticsEvents.trackGiftAdError(this.$it2);
        return Unit.INSTANCE;
    }
}
