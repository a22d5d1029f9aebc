/*
 * Sends a tap on a player page's speed label to that page's own menu.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment

/** The speed label of a player page was tapped: the page's speed menu opens at it. */
class SpeedClickListener(private val fragment: Fragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // TvCatalogDetailFragment opens its more menu; any other fragment type ignores the tap.
        when (fragment) {
            is MovieDetailFragment -> MovieDetailFragment.showSpeedMenu(fragment, view)
            is TvCatalogDetailFragment -> fragment.showMoreMenu(view)
        }
    }
}
