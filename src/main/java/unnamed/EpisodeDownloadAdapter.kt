/*
 * Builds each cell in code, since the base class gets layout id 0 and onCreateDefViewHolder
 * supplies the view. Each cell is marked from statsMap, which is keyed by the item's position in
 * the adapter. markQueued writes into the same map object the caller passed in, so the caller sees
 * new entries too, and only the changed cell is redrawn.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The download popup's episode grid (DownloadListPopup): one cell per episode with its title. An
 * episode already in the downloads ([statsMap]: episode index to download status) is shown dimmed
 * and marked: finished (status 2) or queued (any other status).
 */
class EpisodeDownloadAdapter(data: MutableList<Media>, private val statsMap: HashMap<Int, Int>) :
    BaseQuickAdapter<Media, BaseViewHolder>(0, data), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 8 dp in pixels: at a density of 3 the padding is 24 px.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        val cell = TextView(parent.context).apply {
            id = R.id.va
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            maxLines = 2
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE))
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return createBaseViewHolder(cell)
    }

    override fun convert(holder: BaseViewHolder, item: Media) {
        val cell = holder.itemView as TextView
        // The status is looked up at this item's position; no entry means the episode is not in
        // the downloads.
        val status = statsMap[getItemPosition(item)]
        cell.text = when (status) {
            null -> item.title
            2 -> "${item.title} ✓"
            else -> "${item.title} ↓"
        }
        // Any status at all, including the -1 that markQueued writes, dims the cell to half
        // opacity.
        cell.alpha = if (status == null) 1f else 0.5f
    }

    /** Marks an episode as queued after it was added. */
    fun markQueued(position: Int) {
        // An existing status, such as 2 for finished, is never overwritten, and a repeated call
        // does nothing.
        if (statsMap[position] == null) {
            // -1 is not 2, so convert shows the cell as queued (↓).
            statsMap[position] = -1
            notifyItemChanged(position)
        }
    }
}
