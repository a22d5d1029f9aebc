/*
 * The single method takes no arguments, so the implementer must itself know which row changed.
 */
package unnamed

/**
 * Told that a downloaded item changed, so its list row is drawn again (ItemChangeNotifier: the
 * finished-downloads list of DownloadedVideoFragment).
 */
interface ChangeListener {
    fun notifyChanged()
}
