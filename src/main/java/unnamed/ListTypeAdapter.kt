package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import androidx.recyclerview.widget.DiffUtil

/**
 * The app's list adapter for mixed item types (the short-video feeds' videos and own-ad items,
 * settings rows, products): BRVAH's [BaseBinderAdapter], one item binder per item class. The
 * screens register a binder under one of several names, and read the list and its RecyclerView
 * under the names given here.
 */
open class ListTypeAdapter(list: MutableList<*>? = null) : BaseBinderAdapter(
    @Suppress("UNCHECKED_CAST") (list as MutableList<Any>?)
) {
    fun <T : Any> addItemType(clazz: Class<out T>, binder: BaseItemBinder<T, *>, callback: DiffUtil.ItemCallback<T>? = null): BaseBinderAdapter =
        addItemBinder(clazz, binder, callback)

    fun <T : Any> register(clazz: Class<out T>, binder: BaseItemBinder<T, *>, callback: DiffUtil.ItemCallback<T>? = null): BaseBinderAdapter =
        addItemBinder(clazz, binder, callback)

    fun <T : Any> addItemProvider(clazz: Class<out T>, binder: BaseItemBinder<T, *>, callback: DiffUtil.ItemCallback<T>? = null): BaseBinderAdapter =
        addItemBinder(clazz, binder, callback)

    val rv: RecyclerView
        get() = recyclerView

    val dataList: MutableList<Any>
        get() = data

    /** The Mine tab's settings blocks: append one, insert one at a position, replace the one at a position. */
    fun updateItems(item: Any) = addData(item)

    fun addItems(position: Int, item: Any) = addData(position, item)

    fun notifyItem(position: Int, item: Any) = setData(position, item)
}
