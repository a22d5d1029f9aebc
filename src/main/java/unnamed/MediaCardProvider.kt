/*
 * Binds one list item into a card view for a multi-type adapter, and draws only Video items;
 * anything else leaves the recycled view as it was. Each optional field switches its own view
 * between visible and gone, so a recycled card never keeps a label from an earlier item. Tapping
 * the card view passes the bound item to the listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import unnamed.AppConfigHelper
import unnamed.ItemClickListener2
import unnamed.StringUtils
import unnamed.Video

class MediaCardProvider(private val listener: ItemClickListener2) : BaseItemProvider<Any>() {
    /**
     * Items whose adapter type is 1 are drawn by this provider.
     */
    override val itemViewType: Int get() = 1

    override val layoutId: Int get() = R.layout.fo

    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is Video) {
            val video = item as Video
            // Only the first cover URL is used, and it is skipped when the no-show list holds it;
            // in that case the image view is cleared.
            if (video.cover != null && video.cover!!.isNotEmpty() && !AppConfigHelper.getNoShowPicList()
                    .contains(video.cover!![0])
            ) {
                val context: Context = this.context
                val requestManager = Glide.with(context)
                // Disk caching of both source and transformed images is set as the default for
                // this context's request manager.
                requestManager.applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                val r = requestManager
                    .load(video.cover!![0])
                    .centerCrop()
                    .placeholder(R.drawable.c1)
                r.into(helper.getView<ImageView>(R.id.ql))
            } else {
                // Clearing cancels any load still bound to the view, so a recycled card does not
                // show another item's cover.
                Glide.with(context).clear(helper.getView<ImageView>(R.id.ql))
            }
            if (video.vip > 0) {
                helper.getView<View>(R.id.ti).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.ti).visibility = View.GONE
            }
            if (!StringUtils.isEmpty(video.season)) {
                helper.getView<TextView>(R.id.wi).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.wi).text = video.season
            } else {
                helper.getView<TextView>(R.id.wi).visibility = View.GONE
            }
            // The rate takes priority over the summary, and the slanted label is hidden only when
            // both are empty.
            if (!StringUtils.isEmpty(video.rate)) {
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
                helper.getView<SlantedTextView>(R.id.ua).setText(video.rate)
            } else if (!StringUtils.isEmpty(video.summary)) {
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
                helper.getView<SlantedTextView>(R.id.ua).setText(video.summary)
            } else {
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
            }
            helper.getView<TextView>(R.id.a15).text = video.title
            if (video.tags.isNotEmpty()) {
                // Each tag first removes any earlier copy of itself and is then appended, so a
                // repeated tag appears once, at its last position. For example, tags a, b, a give
                // " a|", then " a|b|", then " b|a|", and " b|a" once the last bar is cut. The
                // leading space stays in the shown text.
                var tagsStr = " "
                for (str in video.tags) {
                    tagsStr =
                        StringUtils.replace(tagsStr, "$str|", "")
                    tagsStr += "$str|"
                }
                tagsStr = tagsStr.substring(0, tagsStr.length - 1)
                helper.getView<TextView>(R.id.zh).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.zh).text = tagsStr
            } else {
                helper.getView<TextView>(R.id.zh).visibility = View.GONE
            }
            helper.getView<View>(R.id.m3).setOnClickListener { v ->
                listener.click(
                    item
                )
            }
        }
    }
}
