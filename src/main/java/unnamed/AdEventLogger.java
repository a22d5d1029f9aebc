package unnamed;

/**
 * The AdMob ad-event logger the Application creates once. Ads are not rebuilt: the stand-in
 * networks report no events.
 */
public final class AdEventLogger {
}
