/*
 * Applies a site chosen in the VIP screen's popup: the choice is stored as a setting first, then
 * VipSourceSetup runs on the activity's lifecycle scope.
 */
package unnamed

import af.db.tables.MovieSiteDb
import androidx.lifecycle.lifecycleScope
import app.search.MovieVipActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A site picked in MovieVipActivity's site popup: the popup closes, the site is remembered as the
 * user's movie site and its themes are shown (VipSourceSetup).
 */
class VipSourceSelectListener(private val activity: MovieVipActivity) : SelectCallback<MovieSiteDb> {
    @Suppress("UNCHECKED_CAST")
    override fun onSelected(item: MovieSiteDb) {
        // A site without an id is ignored, and the popup stays open.
        val siteId = item.siteId ?: return
        activity.sourcePopup?.dismiss()
        AppConfigHelper.setVipMovieSource(siteId)
        activity.lifecycleScope.launch(block = VipSourceSetup(siteId, activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
