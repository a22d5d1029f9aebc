/*
 * A BaseQuickAdapter of name-and-address rows whose layout is built in code; the layout id is 0,
 * and onCreateDefViewHolder supplies the view. Child clicks on ids registered with addClickViewIds
 * pass through the adapter's own listener to clickListener, which can be set or replaced after
 * construction. convert fills in the name and hides the copy view when the list is not selectable.
 */
package unnamed

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** One entry of CenterListPopup: a site's name and its address (the "follow us" list). */
data class ListOption(val name: String, val url: String)

/**
 * CenterListPopup's rows: the name (id k7, a tap opens the address) and, when [selectable], a
 * copy button (id ww) for the address.
 */
class CenterListAdapter(data: MutableList<ListOption>, private val selectable: Boolean) :
    BaseQuickAdapter<ListOption, BaseViewHolder>(0, data) {

    /** Told of taps on a row's name or copy button. */
    @JvmField
    var clickListener: OnItemChildClickListener? = null

    init {
        // The adapter's listener is set once and reads clickListener on every tap, so a later
        // assignment takes effect and a null one drops the tap.
        setOnItemChildClickListener { adapter, view, position -> clickListener?.onItemChildClick(adapter, view, position) }
    }

    /**
     * Only ids passed here report child clicks; for example, addClickViewIds(R.id.k7, R.id.ww)
     * enables both views.
     */
    fun addClickViewIds(vararg ids: Int) = addChildClickViewIds(*ids)

    fun setItems(items: List<ListOption>) = setList(items)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // Converts 12 dp to pixels: at density 3.0 the padding is 36 px, and toInt truncates any
        // fraction.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        row.addView(TextView(context).apply {
            id = R.id.k7
            setPadding(pad, pad, pad, pad)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(TextView(context).apply {
            id = R.id.ww
            setPadding(pad, pad, pad, pad)
            setText(android.R.string.copyUrl)
        })
        return BaseViewHolder(row)
    }

    override fun convert(holder: BaseViewHolder, item: ListOption) {
        holder.setText(R.id.k7, item.name)
        // setGone(true) removes the copy view from layout, so the name then spans the row.
        holder.setGone(R.id.ww, !selectable)
    }
}
