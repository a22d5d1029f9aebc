/*
 * Binds each Video to one grid cell: it loads the first cover and the channel avatar with Glide
 * and sets the title, duration and channel name. The click listener is set once in init and
 * reports the tapped item through VideoCallback. Implementing LoadMoreModule makes the library's
 * loadMoreModule available, which the grid's request blocks drive.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The two-column grid of short videos (SmallMovieListFragment, type 23): cover, title, length and
 * the uploader; a tap hands the video to the listener.
 */
class SmallVideoAdapter(private val listener: VideoCallback) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.el), LoadMoreModule {

    init {
        // The position comes from the library's item click, so getItem returns the Video bound at
        // that cell.
        setOnItemClickListener { _, _, position -> listener.onVideoSelected(getItem(position)) }
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        val cover = holder.getView<ImageView>(R.id.nw)
        // Only the first cover is used. A null or empty cover list skips the Glide load.
        item.cover?.firstOrNull()?.let { Glide.with(cover).load(it).centerCrop().placeholder(R.drawable.c1).into(cover) }
        holder.getView<TextView>(R.id.a15).text = item.title
        val duration = holder.getView<TextView>(R.id.ii)
        duration.text = item.duration.orEmpty()
        // A null or blank duration hides the label instead of leaving an empty gap. Visibility is
        // set on every bind, so a recycled cell does not keep the last item's state.
        duration.visibility = if (item.duration.isNullOrBlank()) View.GONE else View.VISIBLE
        val channel = item.channel
        holder.getView<TextView>(R.id.a3s).text = channel?.title.orEmpty()
        val avatar = holder.getView<ImageView>(R.id.a41)
        // The avatar is loaded only for a non-blank channel cover, and circleCrop makes it round.
        channel?.cover?.takeIf { it.isNotBlank() }?.let { Glide.with(avatar).load(it).circleCrop().into(avatar) }
    }
}
