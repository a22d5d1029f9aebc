/*
 * A list of other sites' copies of the current video with one highlighted row; checkedPosition
 * holds that row's data index, changed through setSelectedPosition and read back by the click
 * listener.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The same video on other sites, as the detail page's source search finds it: each row names the
 * site (and its series text); the one being watched is highlighted.
 */
class VideoSourceAdapter(data: MutableList<VideoSourceEntity>) :
    BaseQuickAdapter<VideoSourceEntity, BaseViewHolder>(R.layout.ef, data) {
    /**
     * Starts at 0, so the first entry is highlighted until a selection is made.
     */
    private var checkedPosition = 0

    fun setSelectedPosition(position: Int) {
        checkedPosition = position
        // Rebinds every row, so the old highlight is cleared when the new one is drawn.
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = checkedPosition

    fun setCheckedPosition(position: Int) = setSelectedPosition(position)

    /** Adds an entry at [position] (0 puts it first). */
    fun insert(position: Int, item: VideoSourceEntity) = addData(position, item)

    override fun convert(holder: BaseViewHolder, item: VideoSourceEntity) {
        val title = holder.getView<TextView>(R.id.m1)
        val site = AppConfigHelper.getSourceText(item.video.source)
        // A blank series shows only the site text; a series "S2" shows the site text followed by "
        // S2".
        title.text = if (item.series.isBlank()) site else "$site ${item.series}"
        // Layout positions count header rows, so headerLayoutCount is subtracted to get the data
        // index: with one header, layout position 3 is entry 2.
        val selected = holder.layoutPosition - headerLayoutCount == checkedPosition
        title.setTextColor(ContextCompat.getColor(context, if (selected) R.color.nk else R.color.nj))
        holder.setGone(R.id.mi, true)
    }
}
