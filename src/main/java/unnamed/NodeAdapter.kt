/*
 * Lists a video's nodes and highlights the one at selectedIndex. It starts at 0, so the first node
 * is highlighted until select is called.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The nodes (seasons or play lines) of a video on the detail page; the selected one is highlighted. */
class NodeAdapter(data: MutableList<VideoNode>) : BaseQuickAdapter<VideoNode, BaseViewHolder>(R.layout.ef, data) {
    var selectedIndex: Int = 0

    /** The nodes and the chosen one under the play-start task's names (LogStartPlayingTask). */
    val items: List<VideoNode> get() = data
    val currentIndex: Int get() = selectedIndex
    /**
     * currentIndex and selectedNode both return selectedIndex.
     */
    val selectedNode: Int get() = selectedIndex

    fun select(index: Int) {
        selectedIndex = index
        // Every row is rebound, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: VideoNode) {
        val title = holder.getView<TextView>(R.id.m1)
        title.text = item.title
        // Header rows are subtracted: with one header, layoutPosition 3 is data index 2.
        val selected = holder.layoutPosition - headerLayoutCount == selectedIndex
        title.setTextColor(ContextCompat.getColor(context, if (selected) R.color.nk else R.color.nj))
        holder.setGone(R.id.mi, true)
    }
}
