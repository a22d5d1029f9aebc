/*
 * EventListAdapter renders each coin event as a padded TextView built in code. It also swaps the
 * library's load-more module for its own Loader subclass, which getLoader returns so the fragment
 * can switch loading more on and off.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** EventListFragment's list of the server's coin events ("Coin history"): one row each, its title and the coins it gives (+) or takes (-). */
class EventListAdapter(list: MutableList<CoinEventEntity>) :
    BaseQuickAdapter<CoinEventEntity, BaseViewHolder>(0, list), LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(TextView(parent.context).apply {
            // 16 dp converted to pixels for all four sides.
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        })

    override fun convert(holder: BaseViewHolder, item: CoinEventEntity) {
        (holder.itemView as TextView).text =
            AppConfigHelper.getCoinEventTitleString(item) + "  " + (if (item.value > 0) "+" else "") + item.value + " " +
                context.getString(R.string.coin)
    }

    /**
     * Overriding this makes loadMoreModule a Loader, which the cast in getLoader relies on.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = Loader(baseQuickAdapter)

    /** The list's load-more footer, as the fragment calls it. */
    fun getLoader(): Loader = loadMoreModule as Loader

    /** BRVAH's load-more module with the switch under the name the fragment uses. */
    class Loader(adapter: BaseQuickAdapter<*, *>) : BaseLoadMoreModule(adapter) {
        fun setEnabled(enabled: Boolean) {
            isEnableLoadMore = enabled
        }
    }
}
