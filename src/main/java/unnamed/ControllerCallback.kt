/*
 * Routes clicks on the player's meta controls to their page. Only a click on the R.id.y_ view
 * inside a MovieDetailFragment acts: it calls showSpeedMenu with that fragment and the clicked
 * view. Every other click is ignored.
 */
package unnamed

import android.view.View
import anime.free.hd.R

/**
 * The player buttons of the detail and live pages: the speed button of the full-screen bar opens
 * the page's speed menu; the other buttons are handled by the bars themselves.
 */
class ControllerCallback(private val fragment: TimedPlayerFragment<*>) : PlayerMetaListener {
    override fun onMetaClick(view: View) {
        if (view.id == R.id.y_ && fragment is MovieDetailFragment) {
            MovieDetailFragment.showSpeedMenu(fragment, view)
        }
    }
}
