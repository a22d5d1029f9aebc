/*
 * Four show-stage events, each its own method; a failure carries only a message string, no code.
 */
package unnamed;

/**
 * Show-stage outcome of a reward ad in the BaseFragmentActivity remove-ad flow (RemoveAdCallback,
 * RemoveAdRewardListener): opened, started, failed with a message, or reward earned.
 */
public interface RewardCallback {
    void onRewardOpened();

    void onAdStarted();

    void onRewardFailed(String error);

    void onRewardEarned();
}
