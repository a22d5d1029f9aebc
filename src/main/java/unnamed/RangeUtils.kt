/*
 * One shared slot; current reads it and stays null until adUnitIds is set.
 */
package unnamed

/**
 * Holds the AdMob unit ids in force; the native ad manager (AdManager) reads them as current.
 */
object RangeUtils {
    @JvmField
    var adUnitIds: AdUnitIds? = null

    val current: AdUnitIds?
        get() = adUnitIds
}
