/*
 * Binds watch history records into rows showing a cover image, a duration badge, a source label, a
 * progress bar, a title and an episode line. All data comes from the record itself, except for the
 * no-show picture list and the source text, which come from AppConfigHelper. When the record's
 * extra JSON has a source name, that name is appended to the title.
 */
package unnamed

import af.db.tables.HistoryVideoDb as VideoHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

class VideoListAdapter(data: MutableList<VideoHistory>) :
    BaseQuickAdapter<VideoHistory, BaseViewHolder>(R.layout.fn, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoHistory) {

        // A cover is loaded only when its URL is non-empty and not on the no-show list. Otherwise
        // any pending load for the recycled view is cleared.
        if (item.coverUrl != null && item.coverUrl!!.isNotEmpty() && !AppConfigHelper.getNoShowPicList().contains(
                item.coverUrl
            )
        ) {
            val requestManager = Glide.with(context)
            // These default options are applied to the shared request manager for this context,
            // not only to this single load.
            requestManager.applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            requestManager.load(item.coverUrl).centerCrop().placeholder(R.drawable.c1)
                .into(holder.getView<View>(R.id.ql) as ImageView)
        } else {
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ql))
        }
        holder.getView<View>(R.id.ti).visibility = View.GONE
        holder.getView<TextView>(R.id.ii).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.ii).text =
            TimeUtils.generateTime(item.duration)
        holder.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
        holder.getView<SlantedTextView>(R.id.ua).setText(AppConfigHelper.getSourceText(item.source))
        // Progress is duration * 100 / total, and it is 0 when either value is not positive. For
        // example, 30 of 120 gives 25. Values below 2 are raised to 5, so a bar always shows some
        // progress.
        var progress = (if (item.duration <= 0 || item.total <= 0) 0 else item.duration * 100 / item.total).toLong()
        if (progress < 2) {
            progress = 5
        }
        holder.getView<ProgressBar>(R.id.u1).progress = (progress ?: 0L).toInt()

        var title = item.title
        if (item.exta != null && item.exta!!.isNotEmpty()) {
            // The extra field is parsed by Gson into a Video using the token's type, and malformed
            // JSON makes fromJson throw. A non-empty sourceName is appended to the title in
            // brackets.
            val video: Video? =
                com.google.gson.Gson().fromJson(item.exta, VideoTypeToken().type) as Video?
            if (video != null && video.sourceName.isNotEmpty())
                title += "[" + video.sourceName + "]"
        }
        holder.getView<TextView>(R.id.a15).text = title
        // The episode line is the index name followed by the update text, which is filled with
        // totalIndexName.
        holder.getView<TextView>(R.id.q3).text = item.indexName + String.format(
            context.getString(R.string.update_to_tips, item.totalIndexName)
        )
    }
}
