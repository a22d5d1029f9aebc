/*
 * Item binders for a list with several row types. MovieItemBinder and VideoListBinder fill an
 * inflated row's RecyclerView through bindVideoGrid. ItemListWrapperBinder builds its row in code
 * from whatever videos and views an ItemListWrapper carries. SectionItemBinder reuses the feature
 * row layout with its grid hidden, and clicks on videos reach the OnItemClickListener each binder
 * was built with.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Feature-list rows shared by MovieAllFeatureFragment and MovieRecommendFragment (moved out of
 * MovieAllFeatureParts.kt so that the recommend list does not wait on the all-feature screen).
 */

/** Shows [videos] in [holder]'s grid of three columns; a click goes to [listener]. */
private fun bindVideoGrid(holder: BaseViewHolder, videos: List<Video>, listener: OnItemClickListener) {
    val list = holder.getView<RecyclerView>(R.id.recyclerView)
    // The layout manager is set only once per row view and kept when the row is recycled.
    if (list.layoutManager == null) list.layoutManager = GridLayoutManager(list.context, 3)
    // A fresh adapter on every bind replaces whatever the row showed before it was recycled.
    val adapter = VideoAdapter(listener)
    adapter.setList(videos)
    list.adapter = adapter
}

/** One feature row of the source: its name over its videos. */
class MovieItemBinder(private val listener: OnItemClickListener) : QuickItemBinder<MovieItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun convert(holder: BaseViewHolder, data: MovieItem) {
        holder.setText(R.id.title, data.name)
        bindVideoGrid(holder, data.videos, listener)
    }
}

/** The videos of a source with fewer than three rows, in one grid. */
class VideoListBinder(private val listener: OnItemClickListener) : QuickItemBinder<VideoList>() {
    override fun getLayoutId(): Int = R.layout.movie_top_column

    override fun convert(holder: BaseViewHolder, data: VideoList) = bindVideoGrid(holder, data.list, listener)
}

/**
 * A row that holds views made elsewhere (the native ad units insertNativeUnits places), or videos
 * (the recommend list's small videos), shown in a grid whose clicks go to [listener].
 */
data class ItemListWrapper(val items: List<Any>)

class ItemListWrapperBinder(private val listener: OnItemClickListener? = null) : QuickItemBinder<ItemListWrapper>() {
    override fun getLayoutId(): Int = R.layout.movie_top_column

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(android.widget.LinearLayout(parent.context).apply { orientation = android.widget.LinearLayout.VERTICAL })

    override fun convert(holder: BaseViewHolder, data: ItemListWrapper) {
        val box = holder.itemView as android.widget.LinearLayout
        // Clears what a recycled row held before this item's content is added.
        box.removeAllViews()
        // Videos come first, as one three-column grid; views follow in their list order.
        val videos = data.items.filterIsInstance<Video>()
        if (videos.isNotEmpty()) {
            val grid = RecyclerView(box.context)
            grid.layoutManager = GridLayoutManager(box.context, 3)
            // Without a listener, taps on the grid's videos are not handled by this binder.
            grid.adapter = VideoAdapter(videos.toMutableList()).also { adapter -> listener?.let { adapter.setOnItemClickListener(it) } }
            box.addView(grid)
        }
        // A view can have only one parent, so it is first detached from the row that held it.
        // Binding the same wrapper in two rows therefore moves its views to the row bound last.
        data.items.filterIsInstance<View>().forEach { (it.parent as? android.view.ViewGroup)?.removeView(it); box.addView(it) }
    }

    class DiffCallback : DiffUtil.ItemCallback<ItemListWrapper>() {
        /**
         * Rows match only by identity, so an equal wrapper built anew counts as a different row;
         * contents compare by data class equality.
         */
        override fun areItemsTheSame(oldItem: ItemListWrapper, newItem: ItemListWrapper) = oldItem === newItem
        override fun areContentsTheSame(oldItem: ItemListWrapper, newItem: ItemListWrapper) = oldItem == newItem
    }
}

/** A section title row. */
data class SectionItem(val title: String)

class SectionItemBinder : QuickItemBinder<SectionItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun convert(holder: BaseViewHolder, data: SectionItem) {
        holder.setText(R.id.title, data.title)
        // GONE leaves the row as a title only, with no space kept for the grid.
        holder.getView<View>(R.id.recyclerView).visibility = View.GONE
    }
}
