/*
 * Binds each DownloadEntity to one row of a list adapter that has load-more support. It fills the
 * title and episode text, and for type 0 items also the source badge and cover image. It then
 * fills the speed, percent and size text and the progress bar. Every one of the four row buttons
 * reports its click through the same optional ItemClickCallback, passing the adapter and the bound
 * item.
 */
package unnamed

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

/**
 * A null itemClickCallback is allowed: the buttons still get listeners, but a click then does
 * nothing.
 */
class DownloadTaskAdapter(
    data: MutableList<DownloadEntity>,
    private val itemClickCallback: ItemClickCallback<DownloadEntity>?
) : BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.cg, data), LoadMoreModule {
    /**
     * Runs for every bind, including when a recycled holder is reused. Every view it touches is
     * therefore set on each call, so no value is left over from a previous item.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: DownloadEntity
    ) {
        item.run {
            val tvInfo =  helper.getView<TextView>(R.id.a15)
            tvInfo.text = video.title
            val tvEpisodeSubTitle =  helper.getView<TextView>(R.id.lo)
            tvEpisodeSubTitle.text = video.indexName
            // Only type 0 shows the source badge and loads a cover. A cover loads only if the URL
            // is non-empty and not in noShowPicList; otherwise the image view stays cleared.
            Glide.with(context).clear(helper.getView<ImageView>(R.id.ql))
            if (video.type == 0) {
                val sourceTv =  helper.getView<SlantedTextView>(R.id.ua)
                sourceTv.visibility = View.VISIBLE
                sourceTv.setText(
                    AppConfigHelper.getSourceText(
                        video.source.toLong()
                    )
                )

                // The null check is needed because coverUrl may be null. An empty string or a URL
                // in the no-show list skips the load, leaving the view cleared.
                if (video.coverUrl != null && video.coverUrl.length > 0 && !AppConfigHelper.getNoShowPicList().contains(
                        video.coverUrl
                    )
                ) {
                    // Every cached form of the image is kept on disk, and the placeholder shows
                    // until the cropped cover arrives.
                    Glide
                        .with(context)
                        .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(video.coverUrl)
                        .centerCrop()
                        .placeholder(R.drawable.c1)
                        .into(helper.getView<View>(R.id.ql) as ImageView)
                }
            } else {
                // Non-type-0 rows hide the badge entirely (GONE), so it takes no space in the
                // layout.
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
            }


            val tvVideoUrl = helper.getView<TextView>(R.id.y_)
            // The speed text is filled here but hidden a few lines below. It is still set so the
            // view always holds this item's value.
            tvVideoUrl.text = speedString
            var percentTv =
                helper.getView<TextView>(R.id.td)
            percentTv.text = percentString
            // The same variable is reused for a second text view, which receives the
            // downloaded-size string.
            percentTv =  helper.getView<TextView>(R.id.z3)
            percentTv.text = downloadSizeString
            val progressBar =  helper.getView<ProgressBar>(R.id.u1)
            // The percent value is assigned as-is, so it must already fit the bar's range.
            progressBar.progress = percent
            val ivPlay =  helper.getView<ImageView>(R.id.z1)
            val ivPause =  helper.getView<ImageView>(R.id.tm)
            val ivDelete = helper.getView<ImageView>(R.id.hd)
            val ivCancel =  helper.getView<ImageView>(R.id.q8)
            // Every row gets the same button state whatever the task's status: play hidden, pause
            // and cancel shown, play enabled with the same icon.
            ivPlay.visibility = View.GONE
            ivPause.visibility = View.VISIBLE
            tvVideoUrl.visibility = View.GONE
            ivCancel.visibility = View.VISIBLE
            ivPlay.setImageResource(R.drawable.jf)
            ivPlay.isEnabled = true
            // All four listeners make the identical call. The callback receives only the adapter
            // and the item, so it must work out the action from the item's state rather than from
            // which button was tapped.
            ivPause.setOnClickListener { view ->
                itemClickCallback?.onClick(this@DownloadTaskAdapter, item)
            }
            ivPlay.setOnClickListener { view ->
                itemClickCallback?.onClick(this@DownloadTaskAdapter, item)
            }
            ivDelete.setOnClickListener { view ->
                itemClickCallback?.onClick(this@DownloadTaskAdapter, item)
            }
            ivCancel.setOnClickListener { view ->
                itemClickCallback?.onClick(this@DownloadTaskAdapter, item)
            }
        }

    }

}
