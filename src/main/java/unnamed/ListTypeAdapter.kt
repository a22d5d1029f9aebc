/*
 * A multi-type RecyclerView adapter: each item class is bound to one binder, and aliases let
 * different screens call the same base operations by their own names. Every registration alias
 * ends in addItemBinder, every append or insert alias in addData, and the replace aliases in
 * setData or setList. Status is paging state kept beside the list for the screens to set.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import androidx.recyclerview.widget.DiffUtil

/**
 * The app's list adapter for mixed item types (the short-video feeds' videos and own-ad items,
 * settings rows, products): BRVAH's [BaseBinderAdapter], one item binder per item class. The
 * screens register a binder under one of several names, and read the list and its RecyclerView
 * under the names given here.
 */
open class ListTypeAdapter(list: MutableList<out Any?>? = null) : BaseBinderAdapter(
    @Suppress("UNCHECKED_CAST") (list as MutableList<Any>?)
), LoadMoreModule {
    /** An empty start list whose type the caller leaves open (WebNavFragment's ListTypeAdapter(ArrayList())). */
    constructor(list: ArrayList<Any>) : this(list as MutableList<out Any?>)

    /**
     * The three registration names behave the same; the optional callback is handed to the base
     * for item diffing.
     */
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

    /**
     * Resolves to the base setData(index, item), which replaces one row, not to the one-argument
     * overload below.
     */
    fun notifyItem(position: Int, item: Any) = setData(position, item)

    /** The recommend list's names: append or insert a row, replace one, find one, replace them all. */
    fun addItem(item: Any) = addData(item)

    fun addItem(position: Int, item: Any) = addData(position, item)

    fun insertAt(position: Int, item: Any) = addData(position, item)

    /**
     * Appends a single item, even when that item is itself a collection; setData(list) is the call
     * that replaces the whole list.
     */
    fun addAll(item: Any) = addData(item)

    fun setItem(position: Int, item: Any) = setData(position, item)

    fun indexOfItem(item: Any): Int = getItemPosition(item)

    fun setData(list: Collection<Any>) = setList(list)

    /**
     * One Status per adapter, created with it; getStatus returns the same instance every time.
     */
    private val status = Status()

    /** The list's paging state: whether a page is loading, whether more pages follow, the empty text. */
    fun getStatus(): Status = status

    class Status {
        /**
         * JvmField lets Java screens read and write these flags directly.
         */
        @JvmField var hasMore = false
        @JvmField var refreshing = false
        private var loading = false
        private var emptyText = ""

        fun setLoading(value: Boolean) { loading = value }

        fun setEmptyText(text: String) { emptyText = text }
    }
}
