/*
 * Handles a tap in the source list: the tapped row becomes the highlighted one, and its video
 * opens in the detail page.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** The same video on another site was tapped: the detail page switches to that site's video. */
class VideoSourceItemClick(private val fragment: MovieDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val sources = adapter as VideoSourceAdapter
        // A tap on the row that is already selected does nothing, so the same video is not opened
        // again.
        if (position == sources.getSelectedPosition()) return
        sources.setSelectedPosition(position)
        MovieDetailFragment.openVideo(fragment, sources.getItem(position).video)
    }
}
