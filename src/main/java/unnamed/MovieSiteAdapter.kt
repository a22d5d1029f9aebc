/*
 * Lists the user-added video sites in the platform's two-line row, one MovieSiteDb per row. It
 * exposes the adapter library's load-more and child-click hooks under the names its callers use.
 * Each row gets the action-button id at creation so the whole row is the click target. convert
 * fills both text lines on every bind.
 */
package unnamed

import af.db.tables.MovieSiteDb
import android.graphics.Color
import android.widget.TextView
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The user-added video sites: name and group, then the api address. A site whose check failed
 * (quality 0) is marked failed and greyed; one not checked yet (-1) shows no mark.
 */
class MovieSiteAdapter(list: MutableList<MovieSiteDb>) :
    BaseQuickAdapter<MovieSiteDb, BaseViewHolder>(android.R.layout.simple_list_item_2, list), LoadMoreModule {

    var loadListener: OnLoadMoreListener?
        get() = null
        set(value) = loadMoreModule.setOnLoadMoreListener(value)

    /**
     * The renamed JVM accessors avoid clashing with the base adapter's getOnItemChildClickListener
     * and setOnItemChildClickListener, which they call.
     */
    @get:JvmName("getChildClickListener") @set:JvmName("setChildClickListener")
    var onItemChildClickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)

    fun loadMoreModule(): BaseLoadMoreModule = loadMoreModule

    /** The whole row is the site's action button: picking it in the site filter popup. */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        super.onCreateDefViewHolder(parent, viewType).also { it.itemView.id = R.id.btn_action }

    /** Clicks on the row's [id] child go to the child click listener. */
    fun setEmptyLayoutId(id: Int) = addChildClickViewIds(id)

    fun setItems(items: List<MovieSiteDb>) = setList(items)

    override fun convert(holder: BaseViewHolder, item: MovieSiteDb) {
        // Only quality 0 counts as failed; any other value, -1 included, is drawn normally in
        // black.
        val failed = item.quality == 0
        val title = holder.getView<TextView>(android.R.id.text1)
        // Name 'A' in group 'B' shows 'A  [B]', followed by the error text when failed; a null or
        // empty group adds nothing.
        val group = if (item.group.isNullOrEmpty()) "" else "  [" + item.group + "]"
        title.text = item.name + group + if (failed) context.getString(R.string.error_msg) else ""
        title.setTextColor(if (failed) Color.GRAY else Color.BLACK)
        holder.getView<TextView>(android.R.id.text2).text = item.api
    }
}
