/*
 * One method receives every popup outcome, told apart only by the int type.
 */
package unnamed;

/**
 * Told the outcome of a gift or watch-ads popup (AppSignPopup, GiftGetPopup, WatchAdsPopup) as
 * the popup's result type.
 */
public interface RewardListener {
    void onReward(int type);
}
