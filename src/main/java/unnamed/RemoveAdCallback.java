package unnamed;

/**
 * Final outcome handler of the remove-ad flow. UI work for open and failure runs on the activity's
 * lifecycle scope.
 */
public final class RemoveAdCallback implements RewardCallback {
    public final BaseFragmentActivity activity;
    public final Factory<Unit> finishFun;

    public RemoveAdCallback(BaseFragmentActivity baseFragmentActivity, Factory<Unit> factory) {
        this.activity = baseFragmentActivity;
        this.finishFun = factory;
    }

    @Override
    public final void onRewardOpened() {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.activity), null, new RewardOpenedAction(this.activity, null), 3);
    }

    @Override
    public final void onAdStarted() {
    }

    @Override
    public final void onRewardFailed(String error) {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.activity), null, new RewardFailedAction(this.activity, error, null), 3);
    }

    @Override
    public final void onRewardEarned() {
        // The no-ad time is stored before the toast, and a toast exception is swallowed, so
        // finishFun still runs.
        ConfigAppSettings.INSTANCE.setNoAdTime();
        try {
            AnalyticsHub.showMessageToast(SnackbarUtil.INSTANCE.getRemoveAdMessage());
        } catch (Exception unused) {
        }
        this.finishFun.invoke();
    }
}
