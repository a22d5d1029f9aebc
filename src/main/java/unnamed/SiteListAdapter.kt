/*
 * Shows sites as check boxes built in code rather than inflated from a layout. The rows only draw
 * membership in selected; changing that membership is left to the child click listener. Paging
 * goes through the load-more module.
 */
package unnamed

import af.db.tables.MovieSiteDb
import android.view.ViewGroup
import android.widget.CheckedTextView
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The sites of the site picker, each a check box with the site's name; [selected] holds the checked ones. */
class SiteListAdapter(list: MutableList<MovieSiteDb>) :
    BaseQuickAdapter<MovieSiteDb, BaseViewHolder>(0, list), LoadMoreModule {

    /**
     * LinkedHashSet keeps sites in the order they were added and holds each at most once.
     */
    val selected = LinkedHashSet<MovieSiteDb>()

    /** Told of taps on a row's check box. */
    @JvmField
    var clickListener: OnItemChildClickListener? = null

    init {
        setOnItemChildClickListener { adapter, view, position -> clickListener?.onItemChildClick(adapter, view, position) }
    }

    fun addClickViewIds(vararg ids: Int) = addChildClickViewIds(*ids)

    fun getLoadMore(): BaseLoadMoreModule = loadMoreModule

    /**
     * Replaces the whole list; selected is left unchanged, so checks survive a reload.
     */
    fun setItems(items: List<MovieSiteDb>) = setList(items)

    /** The whole row is the check box (id m3), so a tap anywhere on it is a child click. */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(CheckedTextView(parent.context).apply {
            id = R.id.m3
            setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
            // 8dp in pixels, truncated: at density 2.625, 8 × 2.625 = 21 px.
            val pad = (8 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        })

    override fun convert(holder: BaseViewHolder, item: MovieSiteDb) {
        val box = holder.getView<CheckedTextView>(R.id.m3)
        box.text = item.name
        box.isChecked = item in selected
        // The check mark picture is set again from isChecked on every bind, so it always matches
        // membership in selected.
        box.setCheckMarkDrawable(if (box.isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
    }
}
