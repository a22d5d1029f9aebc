/*
 * A list adapter with load-more: the listener given at construction is told when the footer asks
 * for more. A tap on a row opens that video's player with the fixed arguments 5 and 12.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import app.search.PlayerActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

/** The multi-source search results: cover, title and source of each video; a click opens it. */
class SearchAdapter(loadMoreListener: OnLoadMoreListener) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.fp), LoadMoreModule {

    init {
        loadMoreModule.setOnLoadMoreListener(loadMoreListener)
        setOnItemClickListener { _, _, position ->
            PlayerActivity.PlayerLauncher.launchVideoWithDefaults(context, getItem(position), 5, 12)
        }
    }

    /** A new search starts: the load-more footer goes back to its first state. */
    fun reset() {
        // loadMoreComplete returns the footer to its idle state, so the next scroll to the end can
        // ask for more again.
        loadMoreModule.loadMoreComplete()
    }

    override fun convert(holder: BaseViewHolder, item: Video) {
        val cover = item.cover?.firstOrNull()
        // Only the first cover URL is loaded, centre-cropped, with c1 shown until it arrives; a
        // null or empty cover starts no load.
        if (!cover.isNullOrEmpty()) {
            Glide.with(context).load(cover).centerCrop().placeholder(R.drawable.c1)
                .into(holder.getView<ImageView>(R.id.ql))
        }
        holder.getView<TextView>(R.id.a15).text = item.title
        holder.getView<SlantedTextView>(R.id.ua).setText(AppConfigHelper.getSourceText(item.source))
    }
}
