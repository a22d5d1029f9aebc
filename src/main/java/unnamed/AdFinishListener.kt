/*
 * A single callback for code that waits on an ad before continuing.
 */
package unnamed

/** Runs once the ad shown before an action (next episode, download) is over. */
interface AdFinishListener {
    fun onFinish()
}
