package unnamed;

/**
 * The AdMob ad registry the Application creates once. Ads are not rebuilt: the stand-in networks
 * register no ads.
 */
public final class AdRegistry {
}
