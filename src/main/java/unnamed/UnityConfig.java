package unnamed;

/**
 * The Unity game id and placement names the Application sets (app.main.MainActivity.getAdTypeConfigs).
 */
public final class UnityConfig {
    public final String gameId;
    public final String interstitialId;
    public final String rewardedId;
    public final String rewardedId2;
    public final String rewardedId3;
    public final String bannerId;
    public final String extra1;
    public final String extra2;
    public final String extra3;

    public UnityConfig(String gameId, String interstitialId, String rewardedId, String rewardedId2, String rewardedId3,
            String bannerId, String extra1, String extra2, String extra3) {
        this.gameId = gameId;
        this.interstitialId = interstitialId;
        this.rewardedId = rewardedId;
        this.rewardedId2 = rewardedId2;
        this.rewardedId3 = rewardedId3;
        this.bannerId = bannerId;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
