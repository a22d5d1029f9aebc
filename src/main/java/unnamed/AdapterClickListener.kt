/*
 * Opens the clicked row's video in the player through PlayerLauncher, using the clicked view's
 * context.
 */
package unnamed

import android.view.View
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A click on a video of [owner]'s list opens it in the player. [id] names the call site. */
class AdapterClickListener(private val owner: Any, private val id: Int = 0) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The as? cast yields null for an item that is not a Video, and the click then returns
        // without launching anything.
        val video = adapter.getItem(position) as? Video ?: return
        PlayerActivity.PlayerLauncher.launchVideoWithDefaults(view.context, video, 5, 12)
    }
}
