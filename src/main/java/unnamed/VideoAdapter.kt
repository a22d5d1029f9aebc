/*
 * Binds grid cells of layout fp for a BaseQuickAdapter that has load-more support. Each item is
 * either a Video or a HistoryVideoEntity, and convert unwraps it to a Video. It then fills the
 * cover through Glide, the VIP badge, the season label, a slanted label and the title. The
 * secondary constructor starts with an empty list and registers the click listener. loadMore hands
 * callers the adapter's load-more module so they can drive paging.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.listener.OnItemClickListener

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

/**
 * The suppression covers casting the incoming MutableList<out Any> to MutableList<Any>.
 */
@Suppress("UNCHECKED_CAST")
class VideoAdapter(list: MutableList<out Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.fp, list as MutableList<Any>), LoadMoreModule {

    /** MovieCommonFragment's grid (its MovieGridAdapter): empty at first; [listener] opens a clicked video. */
    constructor(listener: OnItemClickListener) : this(mutableListOf<Any>()) {
        setOnItemClickListener(listener)
    }

    fun loadMore(): BaseLoadMoreModule = loadMoreModule

    /**
     * Items are videos, as the lists hand them in, or HistoryVideoEntity holding one.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is neither type throws ClassCastException here.
        val video = if (item is HistoryVideoEntity) item.video else item as Video
        // Cleared first, so a row without a cover does not keep the cover of an earlier item.
        Glide.with(context).clear(holder.getView<ImageView>(R.id.ql))
        video.cover?.run {
            // Only the first cover is loaded, and not if AppConfigHelper.getNoShowPicList() lists it.
            if (isEmpty() || AppConfigHelper.getNoShowPicList().contains(this[0])) {
                return@run
            }
            val requestManager = Glide.with(context)
            // Every load through this context's request manager caches all data on disk and is
            // centre-cropped.
            requestManager.applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
            requestManager.load(this[0])
                .centerCrop()
                .placeholder(R.drawable.c1)
                .into(holder.getView<View>(R.id.ql) as ImageView)
        }
        holder.getView<View>(R.id.ti).run {
            // The badge shows only when vip is above 0.
            visibility = if(video.vip > 0) View.VISIBLE else View.GONE
        }
        (holder.getView<TextView>(R.id.wi)).run {
            if (video.season.isNotBlank()) {
                visibility = View.VISIBLE
                setText(video.season)
            }else{
                visibility = View.GONE
            }
        }

        (holder.getView<SlantedTextView>(R.id.ua)).run {
            // The label always shows. It uses rate if that is non-blank, else the last tag, else
            // the source text. For example, rate "" with tags ["Action","2020"] shows "2020". For
            // a RawVideo the last tag is the last non-empty of type, area, year and lang.
            if (video.rate.isNotBlank()) {
                visibility = View.VISIBLE
                setText(video.rate)
            }else{
                if(video.tags.isNotEmpty()){
                    setText(video.tags[video.tags.size-1])
                    visibility = View.VISIBLE
                }else {
                    visibility = View.VISIBLE
                    setText(AppConfigHelper.getSourceText(video.source))
                }
            }
        }

        (holder.getView<TextView>(R.id.a15)).run {
            setText(video.title)
        }
    }
}
