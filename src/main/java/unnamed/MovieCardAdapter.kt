/*
 * Binds movie items to cards in a list with load-more support. Each card shows the poster, an
 * optional rating badge and the title, and three other views of the shared layout are always
 * hidden.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView

class MovieCardAdapter(list: MutableList<TmdbMovie>) : BaseQuickAdapter<TmdbMovie, BaseViewHolder>(
    R.layout.fo, list
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TmdbMovie) {
        val posterUrl = item.posterPath
        // A null or blank poster path skips the image request; otherwise the path is appended
        // directly to the fixed base URL.
        if (null != posterUrl && !posterUrl.isBlank()) {
            val w500 = "http://image.tmdb.org/t/p/w500"
            //加载封面
            val url: String = w500 + posterUrl
            // Glide caches every image version on disk and shows the placeholder until loading
            // finishes.
            Glide.with(context).applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(url).centerCrop()
                .placeholder(R.drawable.c1)
                .into(holder.getView<View>(R.id.ql) as ImageView)
        }
        holder.getView<View>(R.id.ti).visibility = View.GONE
        holder.getView<TextView>(R.id.wi).visibility = View.GONE
        // A null rating hides the badge, so a recycled holder never keeps the previous movie's
        // score.
        if (null != item.rating) {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
            // Formats to one decimal in the default locale, e.g. 8.46 shows as 8.5.
            holder.getView<SlantedTextView>(R.id.ua).setText(String.format("%.1f", item.rating))
        } else {
            holder.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
        }
        //标题
        holder.getView<TextView>(R.id.a15).text = item.title
        holder.getView<TextView>(R.id.zh).visibility = View.GONE
    }

}
