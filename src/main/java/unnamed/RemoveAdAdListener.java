/*
 * Ad listener for the remove-ad flow. Once the ad has loaded, it asks the provider to show it,
 * with a RemoveAdRewardListener that forwards reward events to RemoveAdCallback. A load failure
 * goes straight to the callback's failure handler, and closing the ad starts RemoveAdSuccessAction
 * on the activity's lifecycle scope.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RemoveAdAdListener implements AdListener {
    public final BaseFragmentActivity activity;
    public final RemoveAdCallback callback;

    public RemoveAdAdListener(BaseFragmentActivity baseFragmentActivity, RemoveAdCallback removeAdCallback) {
        this.activity = baseFragmentActivity;
        this.callback = removeAdCallback;
    }

    @Override
    public final void onAdFailed(String error) {
        Objects.requireNonNull(Timber.Forest);
        // The failure handler dismisses the loading dialog and shows the error.
        this.callback.onRewardFailed(error);
    }

    @Override
    public final void onAdClosed() {
        Objects.requireNonNull(Timber.Forest);
        RemoveAdCallback removeAdCallback = this.callback;
        // Uses the callback's activity scope, so the action is cancelled if that activity is
        // destroyed.
        BuildersKt.launch(AppUtils2.getLifecycleScope(removeAdCallback.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveAdSuccessAction(removeAdCallback.activity, null));
    }

    @Override
    public final void onAdLoaded(Object ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        Objects.requireNonNull(Timber.Forest);
        AdIdProvider adIdProvider = AdManager2.getAdIdProvider();
        // With no provider at this point, the loaded ad is never shown and the dialog stays until
        // something else dismisses it.
        if (adIdProvider != null) {
            BaseFragmentActivity baseFragmentActivity = this.activity;
            adIdProvider.showAd(baseFragmentActivity, ad, new RemoveAdRewardListener(this.callback, baseFragmentActivity));
        }
    }
}
