/*
 * Forwards each tap to a new TvCatalogDetailFragment.TitleSelectListener built with the tapped
 * position; its proceed call does the switching and the playback.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** An episode (title) of the TV catalog page was tapped: it becomes the video and plays. */
class EpisodeItemClickListener(private val fragment: TvCatalogDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        TvCatalogDetailFragment.TitleSelectListener(position, fragment).proceed()
    }
}
