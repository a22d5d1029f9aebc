/*
 * Ad listener for prepareRewardAd: it hands the loaded ad to the supplied callback, and load
 * failure and close have no effect beyond that.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class RewardedAdListener implements AdListener {
    public final Function1<Object, Unit> callback;

    public RewardedAdListener(Function1<Object, Unit> callback2) {
        this.callback = callback2;
    }

    @Override
    public final void onAdFailed(String error) {
        Objects.requireNonNull(Timber.Forest);
    }

    @Override
    public final void onAdClosed() {
        Objects.requireNonNull(Timber.Forest);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        // A null ad throws here, before the callback can see it.
        Intrinsics.checkNotNullParameter(ad, "ad");
        Objects.requireNonNull(Timber.Forest);
        this.callback.invoke(ad);
    }
}
