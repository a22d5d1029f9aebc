/*
 * Reward callback for the remove-ad flow. The opened and failed events each start a small
 * coroutine on the activity's lifecycle scope to dismiss the loading dialog, and the failure path
 * also reports the error. When the reward is earned, the no-ad time is recorded, a confirmation
 * toast is attempted and finishFun runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RemoveAdCallback implements RewardCallback {
    public final BaseFragmentActivity activity;
    public final Function0<Unit> finishFun;

    public RemoveAdCallback(BaseFragmentActivity baseFragmentActivity, Function0<Unit> factory) {
        this.activity = baseFragmentActivity;
        this.finishFun = factory;
    }

    @Override
    public final void onRewardOpened() {
        BuildersKt.launch(AppUtils2.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardOpenedAction(this.activity, null));
    }

    @Override
    public final void onAdStarted() {
    }

    @Override
    public final void onRewardFailed(String error) {
        BuildersKt.launch(AppUtils2.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardFailedAction(this.activity, error, null));
    }

    @Override
    public final void onRewardEarned() {
        // Records the no-ad time before anything that could fail, so the reward holds even if the
        // toast throws.
        AppConfigHelper.INSTANCE.setNoAdTime();
        try {
            // The toast is best effort; any exception is swallowed so that finishFun still runs.
            AnalyticsHub.showMessageToast(SnackbarUtil.INSTANCE.getRemoveAdMessage());
        } catch (Exception unused) {
        }
        this.finishFun.invoke();
    }
}
