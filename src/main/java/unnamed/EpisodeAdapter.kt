/*
 * Binds download tasks to list rows. Each row shows the title with its index name, colours the row
 * at selectedIndex differently, and loads the cover through Glide unless AppConfigHelper lists
 * that cover URL as not to be shown. A marker view appears only for .m3u8 downloads.
 * setSelectedIndex moves the highlight by refreshing just the old and new rows.
 */
package unnamed

import af.db.tables.DownloadVideo as DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EpisodeAdapter(data: MutableList<DownloadTask>) : BaseQuickAdapter<DownloadTask, BaseViewHolder>(R.layout.e1, data), LoadMoreModule {
    @JvmField
    var selectedIndex: Int

    init {
        selectedIndex = 0
    }

    fun setSelectedIndex(index: Int) {
        val oldIndex: Int = selectedIndex
        selectedIndex = index
        // Both positions are refreshed so that the previous row loses its highlight as the new one
        // gains it.
        notifyItemChanged(oldIndex)
        notifyItemChanged(selectedIndex)
    }


    override fun convert(holder: BaseViewHolder, item: DownloadTask) {
        holder.getView<TextView>(R.id.m1).text = item.title + "(" + item.indexName + ")"
        // The position comes from searching the data list for the item, so two equal items both
        // report the first match's position.
        if (getItemPosition(item) == selectedIndex) {
            holder.getView<TextView>(R.id.m1).setTextColor(ContextCompat.getColor(context, R.color.nk))
        } else {
            holder.getView<TextView>(R.id.m1).setTextColor(ContextCompat.getColor(context, R.color.nj))
        }
        if (!AppConfigHelper.getNoShowPicList().contains(item.coverUrl)) {
            val requestBuilder = Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                    .load(item.coverUrl)
                    .centerCrop().placeholder(R.drawable.c1)
            requestBuilder.into(holder.getView<ImageView>(R.id.ql))
        } else {
            // Clearing cancels any pending load and removes a cover left behind by the recycled
            // row.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ql))
        }
        val downloadUrl = item.downloadUrl
        // Only the suffix is checked, so a URL with a query string after '.m3u8' hides the marker.
        if (downloadUrl.endsWith(".m3u8")) {
            holder.getView<View>(R.id.p8).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.p8).visibility = View.GONE
        }
    }

}
