package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

/**
 * The episodes (titles) of a TV catalog: each shows its title; the current one is highlighted and
 * the ones that need VIP carry a "VIP" corner.
 */
class TvTitleAdapter(data: MutableList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(R.layout.eb, data) {
    private val vipIndexes = ArrayList<Int>()

    /** The current episode; -1 for none. */
    var currentIndex: Int = -1
        private set

    val currentPosition: Int get() = currentIndex

    val selectedPosition: Int get() = currentIndex

    fun selectItem(index: Int) {
        val old = currentIndex
        currentIndex = index
        if (old in data.indices) notifyItemChanged(old)
        if (index in data.indices) notifyItemChanged(index)
    }

    fun setSelectedPosition(index: Int) = selectItem(index)

    /** Marks the episodes at these indexes as VIP-only. */
    fun setVipIndexes(indexes: List<Int>) {
        vipIndexes.clear()
        vipIndexes.addAll(indexes)
        notifyDataSetChanged()
    }

    fun updateItems(indexes: List<Int>) = setVipIndexes(indexes)

    /** The titles under the names of the page's helpers (UpdateSeriesSort, ApplyTitleAdapter, ThemeVideosLoad.kt). */
    val items: MutableList<Video> get() = data

    fun setItems(list: List<Video>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: Video) {
        val position = holder.layoutPosition - headerLayoutCount
        val title = holder.getView<TextView>(R.id.m1)
        title.text = item.title
        title.setTextColor(ContextCompat.getColor(context, if (position == currentIndex) R.color.nk else R.color.nj))
        val vip = holder.getView<SlantedTextView>(R.id.a4f)
        if (vipIndexes.contains(position)) {
            vip.setText("VIP")
            vip.visibility = View.VISIBLE
        } else {
            vip.visibility = View.GONE
        }
    }
}
