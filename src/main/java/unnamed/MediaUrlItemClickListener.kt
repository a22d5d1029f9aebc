/*
 * Switches the TV catalog page to the tapped play line.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A play address (line) of the TV catalog page was tapped: it becomes the selected one and plays. */
class MediaUrlItemClickListener(private val fragment: TvCatalogDetailFragment, private val type: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The fragment's index and the adapter's highlight are set before playSource, so both
        // agree with the line being played.
        fragment.sourcePosition = position
        fragment.mPlayerSourceAdapter.selectedPosition = position
        fragment.playSource(position, false)
    }
}
