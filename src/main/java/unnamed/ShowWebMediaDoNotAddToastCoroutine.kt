/*
 * Shows the short do-not-add-again toast, passing the resource id directly.
 */
package unnamed

import anime.free.hd.R

fun showWebMediaDoNotAddToast() {
    AnalyticsHub.showToastShort(R.string.do_not_add_again)
}
