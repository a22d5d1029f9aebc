/*
 * Lists episodes and keeps two pieces of view state: the selected index and the set of VIP
 * indexes, both as data indexes. Setting the selected index redraws only the old and new rows,
 * while replacing the VIP indexes redraws everything. Several differently named accessors and
 * setters all read or write the same selectedIndex, so callers may use any of them.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

/**
 * The episodes of a video (detail page row, play page list, episode drawer): each shows its title;
 * the selected (playing) one is highlighted, and the ones that need VIP carry a "VIP" corner.
 */
class SeriesAdapter @JvmOverloads constructor(
    data: MutableList<Media>,
    itemClick: OnItemClickListener? = null
) : BaseQuickAdapter<Media, BaseViewHolder>(R.layout.eb, data) {
    /**
     * Data indexes, not adapter positions; duplicates are harmless because only contains is used.
     */
    private val vipIndexes = ArrayList<Int>()

    init {
        if (itemClick != null) setOnItemClickListener(itemClick)
    }

    /** The selected (playing) episode; -1 for none. */
    var selectedIndex: Int = -1
        set(index) {
            val old = field
            field = index
            if (old in data.indices) notifyItemChanged(old)
            if (index in data.indices) notifyItemChanged(index)
        }

    /**
     * These three names and the three setters below all read and write selectedIndex, so they stay
     * in step.
     */
    val selectedPosition: Int get() = selectedIndex
    val playingPosition: Int get() = selectedIndex
    val currentIndex: Int get() = selectedIndex

    fun selectPosition(index: Int) {
        selectedIndex = index
    }

    fun setSelectedPosition(index: Int) {
        selectedIndex = index
    }

    fun updatePlayingPosition(index: Int) {
        selectedIndex = index
    }

    /** Marks the episodes at these indexes as VIP-only. */
    fun setVipIndexes(indexes: List<Int>) {
        // The whole list is replaced, not merged; passing an empty list clears every VIP mark.
        vipIndexes.clear()
        vipIndexes.addAll(indexes)
        notifyDataSetChanged()
    }

    fun setVipLockedItems(indexes: List<Int>) = setVipIndexes(indexes)

    fun isVipIndex(index: Int): Boolean = vipIndexes.contains(index)

    /**
     * Views whose ids are registered here report taps through the child click listener rather than
     * the row click.
     */
    fun addClickViewIds(vararg ids: Int) = addChildClickViewIds(*ids)

    override fun convert(holder: BaseViewHolder, item: Media) {
        // Header rows are subtracted so the position lines up with selectedIndex and vipIndexes.
        val position = holder.layoutPosition - headerLayoutCount
        val title = holder.getView<TextView>(R.id.m1)
        title.text = item.title
        title.setTextColor(ContextCompat.getColor(context, if (position == selectedIndex) R.color.nk else R.color.nj))
        val vip = holder.getView<SlantedTextView>(R.id.a4f)
        if (vipIndexes.contains(position)) {
            vip.setText("VIP")
            vip.visibility = View.VISIBLE
        } else {
            // Hiding the corner explicitly matters because recycled rows may still show one from a
            // VIP episode.
            vip.visibility = View.GONE
        }
    }
}
