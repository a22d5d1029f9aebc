/*
 * Reloads the themes once for each snackbar that times out. The isAdded check keeps the reload
 * from running on a fragment that has left its activity.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar

/**
 * Callback of ThemeTabFragment's "no data" snackbar, shown when the source gave no themes: when
 * the snackbar times out the themes are loaded again. Other dismissals (swipe, or the manual
 * dismiss when the view goes) leave it at that.
 */
class EmptyThemesCallback(private val fragment: ThemeTabFragment) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        // Only DISMISS_EVENT_TIMEOUT counts: action, swipe, manual and consecutive dismissals all
        // return without a reload.
        if (event == DISMISS_EVENT_TIMEOUT && fragment.isAdded) {
            fragment.loadDefaultThemes()
        }
    }
}
