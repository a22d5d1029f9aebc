/*
 * Retry on the vertical feed's status page reloads the feed with loadVideoData(true).
 */
package unnamed

/** Retry on the vertical feed's status page (TiktokPlayFragment): loads again from the feed's first page. */
class StatusListener(private val fragment: TiktokPlayFragment) : OnRetryClickListener {
    override fun onRetryClick() {
        fragment.loadVideoData(true)
    }
}
