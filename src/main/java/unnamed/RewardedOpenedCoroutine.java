/*
 * Coroutine body run on the activity's scope when the remove-ad rewarded ad opens. Its only work
 * is to dismiss the activity's loading dialog, now that the ad covers the screen. create copies
 * the captured activity into a fresh instance with the given continuation. invoke builds that
 * instance and runs its body at once, because the body never suspends.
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

@DebugMetadata(c = "af.base.BaseActivity$requestRemoveAd$1$rewardedAdCallback$1$onRewardedAdOpened$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class RewardedOpenedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Safe to call when the dialog is missing or already hidden, since dismissProgressDialog
        // checks both.
        this.activity.dismissProgressDialog();
        return Unit.INSTANCE;
    }

    public RewardedOpenedCoroutine(BaseActivity baseActivity, Continuation<? super RewardedOpenedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is ignored; only the activity and continuation carry over.
        return (Continuation<Unit>) (Continuation) new RewardedOpenedCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardedOpenedCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
