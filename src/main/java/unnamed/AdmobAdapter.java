package unnamed;

/**
 * The AdMob network as an ad provider. Ads are not rebuilt: this stand-in loads and shows nothing
 * (every AdIdProvider call keeps its empty default).
 */
public final class AdmobAdapter implements AdIdProvider {
}
