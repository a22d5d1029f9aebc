/*
 * Adds its own map of item providers keyed by view type, kept alongside the one in BRVAH's base
 * class, and an items field that is re-pointed whenever data is replaced.
 */
package unnamed

import android.util.SparseArray
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's multi-type list adapter on BRVAH's provider adapter (item providers such as MovieCardProvider and
 * MediaCardProvider): a row's click goes through ClickListener (any kind but 0) to the row's provider, which it
 * finds by the row's view type in [getItemProviders].
 */
abstract class BaseProviderAdapter(data: MutableList<Any>? = null) : BaseProviderMultiAdapter<Any>(data) {
    /**
     * Filled only through addItemProvider; a later provider with the same view type replaces the
     * earlier one in this map.
     */
    private val providers = SparseArray<BaseItemProvider<Any>>()

    /** The rows, the same list as data (setList fills it in place; setNewInstance hands a new one). */
    @JvmField
    var items: MutableList<Any> = this.data

    fun hasHeader(): Boolean = hasHeaderLayout()

    fun getItemProviders(): SparseArray<BaseItemProvider<Any>> = providers

    override fun addItemProvider(provider: BaseItemProvider<Any>) {
        providers.put(provider.itemViewType, provider)
        super.addItemProvider(provider)
    }

    override fun setNewInstance(list: MutableList<Any>?) {
        super.setNewInstance(list)
        // setNewInstance makes data the passed list, so items is re-pointed here; otherwise it
        // would keep the old list.
        items = this.data
    }

    override fun bindClick(viewHolder: BaseViewHolder) {
        super.bindClick(viewHolder)
        // Only when no item click listener is set does a bound row's click go to ClickListener
        // with kind 1.
        if (getOnItemClickListener() == null) viewHolder.itemView.setOnClickListener(ClickListener(viewHolder, this, 1))
    }
}
