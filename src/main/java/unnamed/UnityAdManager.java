package unnamed;

/**
 * The Unity ad manager. Ads are not rebuilt: this stand-in holds no ads.
 */
public final class UnityAdManager {
    public static final UnityAdManager INSTANCE = new UnityAdManager();

    private UnityAdManager() {
    }
}
