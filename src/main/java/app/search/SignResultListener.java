package app.search;

import unnamed.RewardListener;

public final class SignResultListener implements RewardListener {
    public final MainActivity activity;

    @Override
    public final void onReward(int i) {
        // The result value is ignored; every result opens the earn-coins screen with the sign-in flag.
        FragmentHostActivity2.launcher.startEarnCoins(activity, true);
    }

    public SignResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
