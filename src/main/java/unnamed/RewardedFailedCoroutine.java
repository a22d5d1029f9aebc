/*
 * Coroutine body run on the activity's scope when the remove-ad rewarded ad fails to show. It
 * hides the loading dialog, shows the failure message as a toast and records it as a gift-ad
 * error. The body never suspends, so invoke builds a fresh instance through create and runs it
 * straight away. create copies the captured activity and message into each new instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "af.base.BaseActivity$requestRemoveAd$1$rewardedAdCallback$1$onRewardedAdFailedToShow$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardedFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final String message;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The dialog is dismissed first, so the toast is not shown under a spinner.
        this.activity.dismissProgressDialog();
        AnalyticsHub.showToast(this.message);
        AnalyticsEvents.trackGiftAdError(this.message);
        return Unit.INSTANCE;
    }

    public RewardedFailedCoroutine(BaseActivity baseActivity, String str, Continuation<? super RewardedFailedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = baseActivity;
        this.message = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the captured fields and the continuation go into the
        // copy.
        return (Continuation<Unit>) (Continuation) new RewardedFailedCoroutine(this.activity, this.message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's result directly, which is always Unit.
        return ((RewardedFailedCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
