/*
 * It is a fun interface, so a Kotlin lambda taking the clicked view can serve as the handler.
 */
package unnamed

import android.view.View

/**
 * The host screen's handler for the player's own buttons (the speed button of the bottom bar, the
 * live bar, the title): it gets the clicked view.
 */
fun interface PlayerMetaListener {
    fun onMetaClick(view: View)
}
