package unnamed;

/**
 * Show-stage outcome of a reward ad in the BaseActivity remove-ad flow (RemoveAdCallback2,
 * RemoveAdInnerCallback).
 */
public interface RewardedAdShowListener {
    void onRewardedAdClosed();

    void onUserEarnedReward();

    void onRewardedAdOpened();

    void onRewardedAdFailedToShow(String error);
}
