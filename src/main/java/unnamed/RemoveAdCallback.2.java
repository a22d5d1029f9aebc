package unnamed;

public final class RemoveAdCallback implements RewardedAdShowListener {
    public final BaseActivity activity;
    public final Function0<Unit> finishFun;

    @Override
    public final void onRewardedAdClosed() {
    }

    @Override
    public final void onUserEarnedReward() {
        try {
            SnackbarUtil snackbarUtil = SnackbarUtil.INSTANCE;
            AnalyticsHub.showMessage(SnackbarUtil.getRemoveAdMessage());
        } catch (Exception unused) {
        }
        AppConfigHelper.INSTANCE.setNoAdTime();
        this.finishFun.invoke();
    }

    @Override
    public final void onRewardedAdOpened() {
        // The dialog work runs in a coroutine on the activity's lifecycle scope.
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.activity), null, new RewardedOpenedCoroutine(this.activity, (Continuation) null), 3);
    }

    @Override
    public final void onRewardedAdFailedToShow(String str) {
        CoroutineLauncher.launch(AppUtils2.getLifecycleScope(this.activity), null, new RewardedFailedCoroutine(this.activity, str, (Continuation) null), 3);
    }

    public RemoveAdCallback(BaseActivity baseActivity, Function0<Unit> finishFun) {
        this.activity = baseActivity;
        this.finishFun = finishFun;
    }
}
