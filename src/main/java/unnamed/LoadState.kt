/*
 * Holds a mutable status that is shared by reference, so every holder sees a change at once.
 */
package unnamed

/** A page's or a task's load state: 0 while loading, 1 once a load succeeded (WebViewAdapter kind 3 sets it). */
class LoadState {
    @JvmField var status = 0
}
