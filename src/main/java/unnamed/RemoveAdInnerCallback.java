/*
 * Show-phase listener for the remove-ad rewarded ad. It forwards open, failure and reward events
 * to RemoveAdCallback2. On reward, it also posts gift code "602" through the activity.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;

public final class RemoveAdInnerCallback implements RewardedAdShowListener {
    public final RemoveAdCallback2 removeAdCallback;
    public final BaseActivity activity;

    @Override
    public final void onRewardedAdClosed() {
    }

    @Override
    public final void onUserEarnedReward() {
        Objects.requireNonNull(Timber.Forest);
        removeAdCallback.onUserEarnedReward();
        // Called after the reward callback, so the reward is handled before the gift post is sent.
        activity.logAdEvent("602");
    }

    @Override
    public final void onRewardedAdOpened() {
        Objects.requireNonNull(Timber.Forest);
        removeAdCallback.onRewardedAdOpened();
    }

    @Override
    public final void onRewardedAdFailedToShow(String str) {
        Objects.requireNonNull(Timber.Forest);
        removeAdCallback.onRewardedAdFailedToShow(str);
    }

    public RemoveAdInnerCallback(RemoveAdCallback2 removeAdCallback2, BaseActivity baseActivity) {
        this.removeAdCallback = removeAdCallback2;
        this.activity = baseActivity;
    }
}
