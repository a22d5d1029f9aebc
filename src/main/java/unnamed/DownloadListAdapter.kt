/*
 * Binds each DownloadEntity to a row of the download list, showing title, episode name, source
 * badge, cover, progress and a status text chosen from the video status code. Start/stop and
 * delete clicks go to listener objects that capture the row's current item. A finished download
 * swaps the progress controls for a play button. Any exception while binding is only logged.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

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
import timber.log.Timber

/**
 * callback is kept public for use by code outside this class, since convert never calls it.
 */
class DownloadListAdapter(data: MutableList<DownloadEntity>, val callback: ItemClickCallback<DownloadEntity>) :
    BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.cg,data) {

    override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
        try {
            holder.getView<TextView>(R.id.a15).text = item.video.title
            holder.getView<TextView>(R.id.lo).text = item.video.indexName
            // The source badge and cover image are only handled for type 0; other types hide
            // the badge and show no cover.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ql))
            if (item.video.type == 0){
                val txt = holder.getView<SlantedTextView>(R.id.ua)
                txt.visibility = View.VISIBLE
                txt.setText(AppConfigHelper.getSourceText(item.video.source.toLong()))
                // The cover loads only for a non-empty URL that is not in noShowPicList; otherwise
                // the image view stays cleared.
                if (item.video.coverUrl != null &&item.video.coverUrl?.isNotEmpty() == true && !AppConfigHelper.getNoShowPicList().contains(item.video.coverUrl)){
                    // Disk cache ALL is set as a default option on the request manager before the
                    // load, and the c1 drawable shows until the cover arrives or if it fails.
                    Glide.with(context).apply { applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)) }.load(item.video.coverUrl).centerCrop().placeholder(R.drawable.c1).into(holder.getView<ImageView>(R.id.ql))
                }
            }else{
                holder.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
            }
            val delete_btn = holder.getView<TextView>(R.id.y_)

            holder.getView<TextView>(R.id.td).text = item.percentString  //下载进度文字
            holder.getView<TextView>(R.id.z3).text = item.downloadSizeString
            holder.getView<TextView>(R.id.td).text = item.percentString  //下载进度文字
            holder.getView<TextView>(R.id.z3).text = item.downloadSizeString

            val progressBar = holder.getView<ProgressBar>(R.id.u1)
            progressBar.progress = item.percent
            val ivStartStop = holder.getView<ImageView>(R.id.z1)
            val ivPlay = holder.getView<ImageView>(R.id.tm)
            val ivDelete = holder.getView<ImageView>(R.id.hd)
            val tvStatus = holder.getView<TextView>(R.id.yx)
            val tvSpeed = holder.getView<ImageView>(R.id.q8)
            val llProgress = holder.getView<View>(R.id.u1)
            var status = ""
            // The icon and text depend on both the status code and
            // AppConfigHelper.mStartedDownloadWorker. When that flag is false, status -1, 4 and
            // any other code fall back to the same array entry 7 and the e6 icon. Status 2 leaves
            // the start/stop icon untouched, because that row hides the icon anyway.
            when (item.video.status) {
                -1 -> {
                    if (AppConfigHelper.mStartedDownloadWorker) {
                        ivStartStop.setImageResource(R.drawable.lt)
                        delete_btn.visibility = View.GONE
                        status = context.getString(R.string.wait_download)
                    } else {
                        delete_btn.visibility = View.GONE
                        ivStartStop.setImageResource(R.drawable.e6)
                        status = context.resources.getStringArray(R.array.d)[7]
                    }
                }
                2 -> {
                    delete_btn.visibility = View.GONE
                    status = context.resources.getStringArray(R.array.d)[5]
                }
                3 -> {
                    delete_btn.visibility = View.GONE
                    ivStartStop.setImageResource(R.drawable.e6)
                    status = context.resources.getStringArray(R.array.d)[6]
                }
                4 -> {
                    delete_btn.visibility = View.GONE
                    ivStartStop.setImageResource(R.drawable.e6)
                    status = context.resources.getStringArray(R.array.d)[7]
                }

                else -> {
                    // This is the only case where delete_btn becomes visible, and below it
                    // receives speedString rather than a delete label.
                    if (AppConfigHelper.mStartedDownloadWorker) {
                        ivStartStop.setImageResource(R.drawable.lt)
                        delete_btn.visibility = View.VISIBLE
                        // A null status from getDownloadStatus becomes an empty string, so the
                        // status text is blanked rather than left over from a recycled row.
                        status = AppConfigHelper.getDownloadStatus(item.video.key).orEmpty()
                    } else {
                        ivStartStop.setImageResource(R.drawable.e6)
                        delete_btn.visibility = View.GONE
                        status = context.resources.getStringArray(R.array.d)[7]
                    }
                }
            }
            tvStatus.text = status
            delete_btn.text = item.speedString
            ivStartStop.isEnabled = true
            // New listener objects are made on every bind so that a recycled view acts on the item
            // it now shows, not on an earlier one.
            ivStartStop.setOnClickListener(OnStartStopClick(this,item))
            ivDelete.setOnClickListener(OnDeleteClick(this,item))
            // 下载完成时显示播放按钮
            if (item.video.status == 2 || item.percent >= 100){
                ivStartStop.visibility = View.GONE
                llProgress.visibility = View.GONE
                ivPlay.visibility = View.VISIBLE
                tvSpeed.visibility = View.VISIBLE
            }else{
                ivStartStop.visibility = View.VISIBLE
                llProgress.visibility = View.VISIBLE
                ivPlay.visibility = View.GONE
                tvSpeed.visibility = View.GONE
            }
        }catch (e: Exception){
            // A failure partway leaves the row only partly updated, since the views set before the
            // exception keep their new values.
            Timber.e(e)
        }

    }
}
