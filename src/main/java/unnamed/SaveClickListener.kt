/*
 * One click listener for two screens, picked by the target's runtime type; clicks with any other
 * target do nothing.
 */
package unnamed

import android.view.View
import anime.free.hd.R
import app.search.CatalogActivity

/** The save-like buttons of a screen; [id] names the call site. In the browser: the option menu. */
class SaveClickListener(private val target: Any, private val id: Int = 0) : View.OnClickListener {
    override fun onClick(v: View) {
        when (target) {
            // The chosen catalogs ("mine"), in their order, become the saved catalog list.
            is CatalogActivity -> {
                // Each chosen title is looked up first in catalogByTitle, then in itemCache; a
                // title found in neither is dropped rather than saved as null.
                AppConfigHelper.setYGCatalogList(target.pendingItems.mapNotNull { target.catalogByTitle[it] ?: target.itemCache[it] })
                AnalyticsHub.showToastShort(R.string.setting_success)
                target.finish()
            }
            is WebBrowserFragment -> {
                // The option menu closes on every click before the clicked view's id picks an
                // action, so any other id only closes it.
                target.opMenu.visibility = View.GONE
                when (v.id) {
                    R.id.su -> target.addFavorite()
                    // The media the page plays are listed with their download buttons.
                    R.id.st -> target.downloadView.visibility = View.VISIBLE
                }
            }
        }
    }
}
