package unnamed;

/**
 * Load-stage outcome of a reward ad in the BaseActivity remove-ad flow (RewardedAdLoadCallback):
 * no ad available, a load error, or the loaded ad.
 */
public interface RewardedAdLoadListener {
    void onAdUnavailable();

    void onAdFailedToLoad(String error);

    void onAdLoaded(Object ad);
}
