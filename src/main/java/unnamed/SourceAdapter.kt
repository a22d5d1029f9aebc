/*
 * Shows one user-added site's videos as cover and title rows. A few thin wrappers expose the
 * library's item click, load-more module and list replacement under the names its callers use. The
 * list passed in becomes the adapter's data.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The results of one user-added site: cover and title of each video. */
class SourceAdapter(list: MutableList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.fp, list), LoadMoreModule {

    /**
     * A property view of the library's item click listener, so callers can assign it; setting null
     * removes the listener.
     */
    var onItemClick: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    /**
     * This exists because the class implements LoadMoreModule, which makes the library create the
     * module.
     */
    fun loadMore(): BaseLoadMoreModule = loadMoreModule

    fun clear() {
        // The list is emptied in place and the whole view is refreshed, since no range of removed
        // rows is given.
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole list through the library's setList.
     */
    fun setData(list: Collection<Video>?) = setList(list)

    override fun convert(holder: BaseViewHolder, item: Video) {
        val cover = item.cover?.firstOrNull()
        // A null or empty first cover skips loading, so the title is still set.
        if (!cover.isNullOrEmpty()) {
            Glide.with(context).load(cover).centerCrop().placeholder(R.drawable.c1)
                .into(holder.getView<ImageView>(R.id.ql))
        }
        holder.getView<TextView>(R.id.a15).text = item.title
    }
}
