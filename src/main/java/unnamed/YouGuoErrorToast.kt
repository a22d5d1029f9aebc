/*
 * Shows the localised network-error text as a toast; target must be a YouGuoVideoListFragment, or
 * the cast throws.
 */
package unnamed

import anime.free.hd.R

/**
 * The YouGuo list's load-error toast, run on the UI thread (kind 0 of the merged TaskRunnable3, whose other kinds
 * are library internals and stay out of the build).
 */
class YouGuoErrorToast(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        AnalyticsHub.showToast((target as YouGuoVideoListFragment).resources.getString(R.string.net_error))
    }
}
