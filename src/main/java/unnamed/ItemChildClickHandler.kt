/*
 * Dispatches on the owner's type, and owners of other types change nothing. In the site picker the
 * tapped site is toggled in the adapter's selected collection. If remove returns false, the site
 * was not selected, so it is added. Only that row is then redrawn.
 */
package unnamed

import af.db.tables.MovieSiteDb
import android.view.View
import app.popup.SearchPickerPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/** A tap on a row of [owner]'s list; [id] names the call site. In the site picker it checks or unchecks the site. */
class ItemChildClickHandler(private val owner: Any, private val id: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (owner) {
            is SearchPickerPopup -> {
                val sites = owner.adapter
                val site = sites.getItem(position)
                if (!sites.selected.remove(site)) sites.selected.add(site)
                sites.notifyItemChanged(position)
            }
        }
    }
}
