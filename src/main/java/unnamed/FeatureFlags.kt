/*
 * isEnabled ignores which flag is asked and returns the single enabled switch, so all flags turn
 * on and off together.
 */
package unnamed

/**
 * The app's feature switches. [enabled] is the switch the Application sets at start; a flag is on
 * only while it is set. YS gates the ad paths, which stay off with the ad stand-ins.
 */
object FeatureFlags {
    enum class Flag { YS }

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun isEnabled(flag: Flag): Boolean = enabled
}
