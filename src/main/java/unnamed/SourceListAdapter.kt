/*
 * Binds a list of Media sources into rows. Each row shows a display name, a color for the current
 * choice and a marker for multi-selected rows. Two lists of indices, selectedPositions and
 * pendingPositions, live alongside the single selectedPosition. Callers change these through the
 * add, select and clear methods, which then request redraws of the affected rows. convert reads
 * the current state each time a row is bound. Clicks on registered child views are forwarded to
 * selectListener.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SourceListAdapter(data: MutableList<Media>) :
    BaseQuickAdapter<Media, BaseViewHolder>(R.layout.ef, data), LoadMoreModule {
    /**
     * Indices whose rows show the marker view in convert. addSelected does not check for
     * duplicates, so an index can appear more than once.
     */
    var selectedPositions = ArrayList<Int>()
    /**
     * Filled by addPending and emptied by clearSelections; convert does not read it.
     */
    val pendingPositions = ArrayList<Int>()

    fun addSelected(index: Int) {
        // Indices at or beyond data.size are ignored.
        if (index < data.size) {
            selectedPositions.add(index)
            notifyItemChanged(index)
        }
    }

    fun addPending(index: Int) {
        if (index < data.size) pendingPositions.add(index)
    }

    fun getTextAt(index: Int): String {
        var text = ""
        try {
            // Returns "" whenever the row has no holder, for example when it is off screen: the
            // null holder makes the cast to TextView throw, and the catch swallows the error.
            val textView = (recyclerView?.findViewHolderForLayoutPosition(
                index
            ) as BaseViewHolder?)?.getViewOrNull<View>(R.id.m1) as TextView
            text = textView.text.toString()
        } catch (ex: java.lang.Exception) {
        }
        return text
    }

    fun clearSelections() {
        // The indices are copied before the list is cleared, so the rows that were marked can
        // still be redrawn afterwards.
        val list: MutableList<Int> = ArrayList()
        list.addAll(selectedPositions)
        selectedPositions.clear()
        pendingPositions.clear()
        for (index in list) {
            if (index < data.size) notifyItemChanged(index)
        }
    }

    var selectedPosition: Int = 0
        set(index) {
            val oldIndex = field
            field = index
            // The stored value changes even when the new index is out of range; in that case
            // neither row is redrawn.
            if (field < data.size) {
                notifyItemChanged(oldIndex)
                notifyItemChanged(field)
            }
        }

    /** The detail page's name for [selectedPosition]. */
    var selectedIndex: Int
        get() = selectedPosition
        set(index) {
            selectedPosition = index
        }

    /** The row of this source in the list (its position; -1 when it is not listed). */
    fun getSourceIndex(item: Media): Int = getItemPosition(item)

    /** The play page's name for setting [selectedPosition]. */
    fun selectPosition(index: Int) {
        selectedPosition = index
    }

    /** The live page's names: clicks on this child view of a row choose the row, and [selectListener] is told. */
    fun setEmptyViewId(viewId: Int) = addChildClickViewIds(viewId)

    var selectListener: SelectListener? = null
        set(value) {
            field = value
            // Each assignment installs a new child click listener that captures the new value, so
            // assigning null leaves a listener that does nothing.
            setOnItemChildClickListener { _, _, position -> value?.onItemClick(position) }
        }

    /** Redraws the rows after the selection moved. */
    fun notifySelectionChanged() = notifyDataSetChanged()

    override fun convert(holder: BaseViewHolder, item: Media) {
        var name: String
        val index = getSourceIndex(item)
        // The display name is sourceName if it is not blank. Otherwise item 0 gets the main source
        // label, and, for example, item 2 gets the backup label followed by "[2]".
        name = if (!item.sourceName.isBlank()) item.sourceName
        else if (index == 0) FrameworkData.context.getString(R.string.source_main)
        else {
            FrameworkData.context.getString(R.string.source_backup) + "[" + index + "]"
        }
        // Any non-zero type adds the web play suffix to the name.
        if (item.type != 0) {
            name += "(" + FrameworkData.context.getString(R.string.web_play) + ")"
        }
        holder.getView<TextView>(R.id.m1).text = name
        // Only the row equal to selectedPosition gets the nk color; every other row gets nj.
        if (getSourceIndex(item) == selectedPosition) {
            holder.getView<TextView>(R.id.m1)
                .setTextColor(ContextCompat.getColor(context, R.color.nk))
        } else {
            holder.getView<TextView>(R.id.m1)
                .setTextColor(ContextCompat.getColor(context, R.color.nj))
        }
        if (selectedPositions.contains(index)) holder.getView<View>(R.id.mi).visibility =
            View.VISIBLE
        else holder.getView<View>(R.id.mi).visibility = View.GONE
    }
}
