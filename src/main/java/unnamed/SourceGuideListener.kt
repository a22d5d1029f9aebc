/*
 * Bridges the guide overlay's target tap to the screen's source row, so one tap both ends the
 * guide and does what the row does.
 */
package unnamed

import android.app.Activity
import android.view.View
import anime.free.hd.R
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * The first-time guide on the source label (MovieAllActivity, MovieTopActivity, MovieVipActivity):
 * tapping the highlighted label closes the guide and opens the source chooser, as a tap on the
 * source row (p2) does.
 */
class SourceGuideListener(private val activity: Activity) : TapTargetView.Listener() {
    override fun onTargetClick(view: TapTargetView) {
        // The base listener's handling runs first and closes the guide before the click is
        // replayed.
        super.onTargetClick(view)
        // If the activity's layout has no p2 view, nothing opens.
        activity.findViewById<View>(R.id.p2)?.performClick()
    }
}
