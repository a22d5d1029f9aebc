/*
 * Enumerates four ad formats: rewarded, interstitial, app-open and banner.
 */
package unnamed;

public enum AdFormat {
    Rewarded,
    Interstitial,
    AppOpen,
    BANNER,
}
