package app.search;

import unnamed.RewardListener;

public final class SignResultListener implements RewardListener {
    public final MainActivity activity;

    @Override
    public final void onReward(int i) {
        // The result value is ignored; every result opens FragmentHostActivity with true.
        FragmentHostActivity.launcher.start(activity, true);
    }

    public SignResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
