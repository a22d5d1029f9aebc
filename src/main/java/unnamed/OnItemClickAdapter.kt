/*
 * Removes the tapped entry from the fragment's groups, then hands the whole list back to mAdapter.
 * Tapping position 2 drops the third entry and shifts the later ones up.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A tap on a site of the group being edited takes it out of the group. [id] names the call site. */
class OnItemClickAdapter(private val fragment: MovieSiteTagAddFragment, private val id: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.groups.removeAt(position)
        fragment.mAdapter.setData(fragment.groups)
    }
}
