/*
 * Shows a short do-not-add-again toast using the app context's string.
 */
package unnamed

import anime.free.hd.R

fun showDoNotAddAgainToast() {
    AnalyticsHub.showToastShort(FrameworkData.context.getString(R.string.do_not_add_again))
}
