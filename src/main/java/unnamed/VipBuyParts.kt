/*
 * The coin shop's list pieces: an adapter of coin events shown as buttons, a click listener that
 * spends coins through postGift and then refreshes the user, and refresh, load-more and retry
 * listeners that call back into VipBuyFragment.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.view.View

/** The coin shop's grid of coin events (one page, with the load-more footer the screen switches off). */
class VipEventAdapter : ListTypeAdapter(ArrayList<Any>()), LoadMoreModule

/** One coin event: its title and the coins it costs, as a button (R.id.ew). */
class VipEventBinder : BaseItemBinder<CoinEventEntity, BaseViewHolder>() {
    /**
     * The row is a Button built in code with the id the binder's holder uses; turning isAllCaps
     * off keeps the title's own case.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(Button(parent.context).apply { id = R.id.ew; isAllCaps = false })

    /**
     * value is negated for display: an event with value -30 shows its title, a line break, then
     * "30" and the coin string.
     */
    override fun convert(holder: BaseViewHolder, data: CoinEventEntity) {
        (holder.itemView as Button).text =
            AppConfigHelper.getCoinEventTitleString(data) + "\n" + (-data.value) + " " + context.getString(R.string.coin)
    }

    /** Events are the same when their ids are. */
    class Factory : DiffUtil.ItemCallback<CoinEventEntity>() {
        /**
         * Events with the same eventId count as one row, so a changed event is updated in place
         * instead of being removed and added again.
         */
        override fun areItemsTheSame(oldItem: CoinEventEntity, newItem: CoinEventEntity) = oldItem.eventId == newItem.eventId

        /**
         * == uses CoinEventEntity's equals to decide whether the row must be bound again.
         */
        override fun areContentsTheSame(oldItem: CoinEventEntity, newItem: CoinEventEntity) = oldItem == newItem
    }
}

/**
 * A tap on a coin event spends its coins: the server takes the event (postGift) if the balance
 * allows, and the balance and VIP state are read again; a refusal shows the server's message.
 */
class VipItemClickListener(private val fragment: VipBuyFragment, id: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val event = adapter.getItem(position) as CoinEventEntity
        // The progress dialog shown here is hidden in both the success callback and the failure
        // callback.
        fragment.showProgressDialog(null, false)
        ApiRepository.INSTANCE.postGift(event.eventId.toString(), fragment, object : ResponseObserver<CoinEventEntity>() {
            override fun onSuccess(result: CoinEventEntity?) {
                fragment.hideLoadingDialog()
                AnalyticsHub.showToast(R.string.setting_success)
                // Reading the user info again brings in the new balance and VIP state after the
                // coins are spent.
                fragment.fetchUserInfo()
            }

            override fun onFailure(code: Int, message: String?) {
                fragment.hideLoadingDialog()
                AnalyticsHub.showToast(message)
            }
        })
    }
}

/** Pull-to-refresh of the coin shop. */
class VipRefreshListener(private val fragment: VipBuyFragment, id: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.refreshVipEvents()
}

/** The coin events come in one page: the footer ends. */
class VipLoadMoreListener(private val fragment: VipBuyFragment, id: Int) : OnLoadMoreListener {
    /**
     * Signals the end of the data at once, so the footer asks for no more pages.
     */
    override fun onLoadMore() = fragment.mAdapter.loadMoreModule.loadMoreEnd()
}

/** Retry on the coin shop's error page. */
class VipStatusCallback(private val fragment: VipBuyFragment) : OnRetryClickListener {
    override fun onRetryClick() = fragment.refreshVipEvents()
}
