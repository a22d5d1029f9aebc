/*
 * The adapter comes with the item, so an implementation can update the list itself. onDelete does
 * nothing unless it is overridden.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/** A tap on a list row's control, told with the row's adapter and item. */
interface ItemClickCallback<T> {
    fun onClick(adapter: BaseQuickAdapter<T, *>, item: T)

    /** The row's delete control; rows without one never call it. */
    fun onDelete(adapter: BaseQuickAdapter<T, *>, item: T) {}
}
