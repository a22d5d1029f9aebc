/*
 * Builds the Mine tab's settings blocks: each block binder inflates a common list layout, hides
 * its heading, and fills its inner RecyclerView. The binder chosen for an entity type decides the
 * layout manager and the row adapter: plain rows in a vertical list, icon cells in a four-column
 * grid, or switch rows. The row adapters draw single items and wire each item's click or switch
 * listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemSettingSelectBinding
import ggg.dd.databinding.SettingGirdItemBinding
import ggg.dd.databinding.SettingsItemBinding

/** A section of plain settings rows (title, value text, dot when isNotify), as the Mine tab's top list. */
data class SettingSectionEntity(var data: List<SettingItemEntity>)

/** One settings block of the Mine tab: a list (SettingsItemBinding) of rows built by [rows]. */
abstract class SettingBlockProvider<T : Any> : BaseItemBinder<T, BaseViewHolder>() {
    /**
     * Called on every bind, so it must set both the layout manager and the adapter again for the
     * recycled inner list.
     */
    abstract fun rows(holder: SettingsItemBinding, data: T)

    /**
     * One holder is created per block and reused by later binds of the same type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun convert(holder: BaseViewHolder, data: T) {
        val binding = SettingsItemBinding.bind(holder.itemView)
        // Every block hides its heading, whatever its entity holds.
        binding.title.visibility = android.view.View.GONE
        rows(binding, data)
    }
}

class SettingSectionProvider : SettingBlockProvider<SettingSectionEntity>() {
    override fun rows(holder: SettingsItemBinding, data: SettingSectionEntity) {
        holder.itemList.layoutManager = LinearLayoutManager(holder.root.context)
        // toMutableList always makes a new list, so the adapter's changes never reach the entity's
        // list.
        holder.itemList.adapter = SettingRowAdapter(data.data.toMutableList())
    }
}

class SettingGirdItemProvider : SettingBlockProvider<SettingGirdItemEntity>() {
    override fun rows(holder: SettingsItemBinding, data: SettingGirdItemEntity) {
        // Four cells per row: for example, six entries fill one full row and two cells of a
        // second.
        holder.itemList.layoutManager = GridLayoutManager(holder.root.context, 4)
        holder.itemList.adapter = SettingGridAdapter(data.data.toMutableList())
    }
}

class SettingSelectItemProvider : SettingBlockProvider<SettingSelectItemEntity>() {
    override fun rows(holder: SettingsItemBinding, data: SettingSelectItemEntity) {
        holder.itemList.layoutManager = LinearLayoutManager(holder.root.context)
        // The rows are copied here too, so the entity's list is left as it is.
        holder.itemList.adapter = SettingSwitchAdapter(data.data.toMutableList())
    }
}

/** Plain rows, each drawn by MessageItemDelegate (the title, a "#" suffix such as the new-version note, msg, a dot when isNotify). */
class SettingRowAdapter(data: MutableList<SettingItemEntity>) : BaseProviderMultiAdapter<SettingItemEntity>(data) {
    init {
        @Suppress("UNCHECKED_CAST")
        addItemProvider(MessageItemDelegate() as BaseItemProvider<SettingItemEntity>)
    }

    /**
     * A single item type 0 sends every row to the one registered provider.
     */
    override fun getItemType(data: List<SettingItemEntity>, position: Int): Int = 0
}

/** A grid cell: icon and title. */
class SettingGridAdapter(data: MutableList<SettingItemEntity>) : BaseQuickAdapter<SettingItemEntity, BaseViewHolder>(R.layout.id, data) {
    override fun convert(holder: BaseViewHolder, item: SettingItemEntity) {
        val cell = SettingGirdItemBinding.bind(holder.itemView)
        cell.itemTv.text = item.title
        // The icon is loaded only when it is both wanted and has an address; otherwise the image
        // view is left as it is.
        if (item.showIcon && !item.showIconUrl.isNullOrBlank()) {
            Glide.with(cell.itemIv).load(item.showIconUrl).into(cell.itemIv)
        }
        // A null onClickListener clears the click, so a recycled cell does not keep the previous
        // item's action.
        cell.itemRoot.setOnClickListener(item.onClickListener)
    }
}

/** A switch row (green mode). */
class SettingSwitchAdapter(data: MutableList<SettingItemEntity>) : BaseQuickAdapter<SettingItemEntity, BaseViewHolder>(R.layout.ej, data) {
    override fun convert(holder: BaseViewHolder, item: SettingItemEntity) {
        val row = ItemSettingSelectBinding.bind(holder.itemView)
        row.itemTitle.text = item.title
        // Cleared first so that setting isChecked below cannot fire a recycled row's previous
        // listener.
        row.switchBtn.setOnCheckedChangeListener(null)
        row.switchBtn.isChecked = item.value
        // Flips go straight to the item's listener; item.value itself is not written here.
        row.switchBtn.setOnCheckedChangeListener(item.onCheckedChangeListener)
    }
}
