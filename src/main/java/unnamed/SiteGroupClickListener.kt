/*
 * Opens the group editor for the tapped group.
 */
package unnamed

import android.view.View
import app.search.FragmentHostActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A tap on a group of the group list opens it for editing. [id] names the call site. */
class SiteGroupClickListener(private val fragment: SiteGroupListFragment, private val id: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item's string form is the group name handed to the editor, so items must be the
        // names themselves.
        FragmentHostActivity2.launcher.startGroup(fragment.requireContext(), adapter.getItem(position).toString())
    }
}
