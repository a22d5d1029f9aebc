/*
 * value is the stored network number; here it equals each constant's ordinal (ADMOB 0, UNITY 1).
 */
package unnamed

/**
 * The ad networks, keyed by the number the ad settings use (AppConfigHelper.getAdPlat: 0 is AdMob).
 */
enum class AdSource(val value: Int) {
    ADMOB(0),
    UNITY(1),
}
