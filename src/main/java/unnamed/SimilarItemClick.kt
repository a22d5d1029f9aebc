/*
 * Opens the tapped similar video in place, through the detail page's static openVideo.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A similar video under the detail was tapped: the page switches to it. */
class SimilarItemClick(private val fragment: MovieDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item must be a Video; any other type throws a ClassCastException.
        MovieDetailFragment.openVideo(fragment, adapter.getItem(position) as Video)
    }
}
