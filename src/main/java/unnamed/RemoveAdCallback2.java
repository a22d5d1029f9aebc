/*
 * Reacts to a rewarded ad that removes ads. Earning the reward starts the no-ad period and runs
 * finishFun. Opening and show failures are handed to coroutines on the scope AppUtils2 gives for
 * the activity.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RemoveAdCallback2 implements RewardedAdShowListener {
    public final BaseActivity activity;
    public final Function0<Unit> finishFun;

    @Override
    public final void onRewardedAdClosed() {
    }

    @Override
    public final void onUserEarnedReward() {
        // A failure to show the message is swallowed, so the no-ad time and finishFun still run.
        try {
            SnackbarUtil snackbarUtil = SnackbarUtil.INSTANCE;
            AnalyticsHub.showMessage(SnackbarUtil.getRemoveAdMessage());
        } catch (Exception unused) {
        }
        AppConfigHelper.INSTANCE.setNoAdTime();
        // Runs after setNoAdTime, so finishFun already sees the no-ad period.
        this.finishFun.invoke();
    }

    @Override
    public final void onRewardedAdOpened() {
        // The dialog work runs in a coroutine on the activity's lifecycle scope.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardedOpenedCoroutine(this.activity, (Continuation) null));
    }

    @Override
    public final void onRewardedAdFailedToShow(String str) {
        // The failure text is passed on to RewardedFailedCoroutine.
        BuildersKt.launch(AppUtils2.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardedFailedCoroutine(this.activity, str, (Continuation) null));
    }

    public RemoveAdCallback2(BaseActivity baseActivity, Function0<Unit> finishFun) {
        this.activity = baseActivity;
        this.finishFun = finishFun;
    }
}
