/*
 * Load-phase listener built by BaseActivity.requestRemoveAd. When an ad loads, it asks the ad
 * provider to show it with a RemoveAdInnerCallback, so the show phase reports to the same
 * RemoveAdCallback2. A load failure is passed to that callback as a show failure. An unavailable
 * ad launches RewardedAdUnavailableCoroutine on the lifecycle scope of the callback's own
 * activity.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RewardedAdLoadCallback implements RewardedAdLoadListener {
    public final BaseActivity activity;
    public final RemoveAdCallback2 callback;

    @Override
    public final void onAdUnavailable() {
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);
        RemoveAdCallback2 removeAdCallback = this.callback;
        // Uses the activity held by RemoveAdCallback2 rather than this listener's field, so the
        // coroutine ends with that activity's lifecycle.
        BuildersKt.launch(AppUtils2.getLifecycleScope(removeAdCallback.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RewardedAdUnavailableCoroutine(removeAdCallback.activity, null));
    }

    @Override
    public final void onAdFailedToLoad(String str) {
        Objects.requireNonNull(Timber.Forest);
        // Loading and showing failures share one handler, so the user sees the same outcome for
        // both.
        this.callback.onRewardedAdFailedToShow(str);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);
        AdIdProvider provider = AdManager2.getAdIdProvider();
        // With no provider, the loaded ad is never shown.
        if (provider != null) {
            BaseActivity baseActivity = this.activity;
            provider.showRewardedAd(baseActivity, ad, new RemoveAdInnerCallback(this.callback, baseActivity));
        }
    }

    public RewardedAdLoadCallback(BaseActivity baseActivity, RemoveAdCallback2 removeAdCallback) {
        this.activity = baseActivity;
        this.callback = removeAdCallback;
    }
}
