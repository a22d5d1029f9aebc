/*
 * Reward listener for the watch-ad popup: each onReward launches an AdRewardJob for the held
 * fragment in that fragment's own lifecycle scope.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WatchAdCallback implements RewardListener {
    public final CoinsEarnFragment fragment;

    public WatchAdCallback(final boolean sign, final CoinsEarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReward(final int n) {
        final CoinsEarnFragment.Companion companion = CoinsEarnFragment.companion;
        BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdRewardJob(fragment, null));
    }
}
