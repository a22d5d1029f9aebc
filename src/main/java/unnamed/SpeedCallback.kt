/*
 * A single-method callback run once a gated player action is allowed.
 */
package unnamed

/**
 * What a player screen runs once a gated action (a speed change, a series pick, a download) is
 * allowed to go ahead.
 */
interface SpeedCallback {
    fun proceed()
}
