/*
 * Holds the pieces of a selection drawer's list: an adapter that draws text rows and marks one,
 * and a tap handler that reports the chosen row to the drawer's listener. The adapter only
 * forwards child taps to whatever listener a screen assigns, so the tap handler must be set there
 * to be reached.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import app.popup.SelectionDrawerPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Plain text rows of a drawer list (the episode row layout eb); the one at [selectedPosition] is highlighted. */
class StringListAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.eb, data) {
    /**
     * The data index of the highlighted row; -1 highlights none. Changing it does not redraw rows
     * by itself.
     */
    @JvmField
    var selectedPosition: Int = -1

    /** Told of taps on a row (id m1). */
    @JvmField
    var childClickListener: OnItemChildClickListener? = null

    init {
        // Forwarding at tap time means a listener set after construction still receives taps.
        setOnItemChildClickListener { adapter, view, position -> childClickListener?.onItemChildClick(adapter, view, position) }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Header rows are subtracted so the position matches the data index that selectedPosition
        // uses.
        val position = holder.layoutPosition - headerLayoutCount
        val text = holder.getView<TextView>(R.id.m1)
        text.text = item
        text.setTextColor(ContextCompat.getColor(context, if (position == selectedPosition) R.color.nk else R.color.nj))
        // The corner view in the shared row layout is never used for plain text rows.
        holder.getView<View>(R.id.a4f).visibility = View.GONE
    }
}

/** A tap on a row of [owner]: tells its listener the row and closes the drawer. [id] names the call site. */
class SelectionItemClickListener(private val owner: SelectionDrawerPopup, private val id: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The drawer closes even when no listener was set.
        owner.listener?.onItemSelected(position)
        owner.dismiss()
    }
}
