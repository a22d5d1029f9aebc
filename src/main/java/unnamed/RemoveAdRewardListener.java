/*
 * Reward listener passed to the ad provider when a remove-ad ad is shown. It forwards the opened,
 * failed and earned events to RemoveAdCallback, and after a reward it also posts a gift through
 * the activity.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;

public final class RemoveAdRewardListener implements RewardCallback {
    public final RemoveAdCallback callback;
    public final BaseFragmentActivity activity;

    public RemoveAdRewardListener(RemoveAdCallback removeAdCallback, BaseFragmentActivity baseFragmentActivity) {
        this.callback = removeAdCallback;
        this.activity = baseFragmentActivity;
    }

    @Override
    public final void onRewardOpened() {
        Objects.requireNonNull(Timber.Forest);
        this.callback.onRewardOpened();
    }

    @Override
    public final void onAdStarted() {
    }

    @Override
    public final void onRewardFailed(String error) {
        Objects.requireNonNull(Timber.Forest);
        this.callback.onRewardFailed(error);
    }

    @Override
    public final void onRewardEarned() {
        Objects.requireNonNull(Timber.Forest);
        // Runs first, so the no-ad time and finishFun are handled before the gift post starts.
        this.callback.onRewardEarned();
        // The gift post is asynchronous; its response goes to AdDataCallback.
        this.activity.loadAd("602");
    }
}
