// Ad stand-in: the row that would hold a loaded ad in the web history and favourites lists.
// The stand-in provider fills no ad, so the row is empty and takes no room.
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The ad slot of a list. */
class LoadingItem

/**
 * Each row is an empty FrameLayout that matches the parent's width with a height of 0.
 */
class LoadingItemBinder : BaseItemBinder<LoadingItem, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) })

    /**
     * convert binds nothing, so every row stays empty whatever its item or position.
     */
    override fun convert(holder: BaseViewHolder, data: LoadingItem) {}
}
