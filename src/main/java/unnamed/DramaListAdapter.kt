/*
 * Binds Video items into a quick adapter with load-more support, using layout R.layout.fo for each
 * row. convert fills a recycled row from one item. Each optional view is set to shown or hidden on
 * every call, so nothing from a previously bound item stays on screen.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import anime.free.hd.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

class DramaListAdapter(list: List<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.fo, list.toMutableList()), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Video) {

        // Loads only the first cover, and skips it when it is listed in noShowPicList; the image
        // view is then cleared.
        if (!item.cover.isNullOrEmpty() && !AppConfigHelper.getNoShowPicList().contains(
                item.cover!![0]
            )
        ) {
            Glide.with(context)
                .apply {
                    // Sets DiskCacheStrategy.ALL as the default request options before the cover
                    // is loaded.
                    applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                }
                .load(item.cover!![0])
                .centerCrop()
                .placeholder(R.drawable.c1)
                .into(holder.getView<ImageView>(R.id.ql))
        } else {
            // Clearing cancels any pending load and empties the view, so a recycled row does not
            // keep another item's cover.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ql))
        }

        // Setting GONE explicitly matters because the holder may have shown R.id.ti for an earlier
        // item.
        if (item.vip > 0) {
            holder.getView<View>(R.id.ti).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.ti).visibility = View.GONE
        }
        if (item.season.isNotBlank()) {
            holder.getView<TextView>(R.id.wi).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.wi).text = item.season
        } else {
            holder.getView<TextView>(R.id.wi).visibility = View.GONE
        }
        // rate takes precedence over summary for the slanted label. A blank rate with a non-blank
        // summary shows the summary instead.
        if (item.rate.isNotBlank()) {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
            holder.getView<SlantedTextView>(R.id.ua).setText(item.rate)
        } else if (item.summary.isNotBlank()) {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
            holder.getView<SlantedTextView>(R.id.ua).setText(item.summary)
        } else {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.a15).text = item.title
        if (item.tags.isNotEmpty()) {
            // Builds a pipe-separated string that starts with a space. Removing "$it|" before
            // appending drops an earlier copy of the same tag: tags [a, b, a] give " a|", then "
            // a|b|", then " b|a|".
            var ss = " "
            item.tags.forEach {
                ss = ss.replace("$it|", "") + "$it|"
            }
            // Drops the trailing pipe, so " b|a|" becomes " b|a". The string always ends with "|"
            // here because tags is non-empty.
            val data = ss.substring(0, ss.length - 1)

            holder.getView<TextView>(R.id.zh).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.zh).text = data
        } else {
            holder.getView<TextView>(R.id.zh).visibility = View.GONE
        }
    }
}
