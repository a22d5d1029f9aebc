/*
 * Switches the TV catalog page to another site's copy of the same video when its row in the source
 * list is tapped.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** The same video on another site was tapped on the TV catalog page: the page reloads with it. */
class SourceItemClickListener(private val fragment: TvCatalogDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sources = adapter as VideoSourceAdapter
        // Tapping the row that is already selected does nothing, so the page does not reload the
        // same video.
        if (position == sources.getSelectedPosition()) return
        sources.setSelectedPosition(position)
        // Selection is updated first and the new video is set before reloadVideo(true) runs, so
        // the reload reads the tapped source.
        fragment.mVideo = sources.getItem(position).video
        fragment.reloadVideo(true)
    }
}
