/*
 * Snapping to start makes the target row end flush with the top, not merely somewhere in view.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls a list smoothly until its target row sits at the top (the type-23 grid's "to top" button). */
class TopScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
