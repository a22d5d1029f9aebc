/*
 * Binds one movie card in a multi-type list adapter and opens the same item's click handler from
 * it. For `TmdbMovie` items, `convert` loads the poster with Glide, shows a fixed "TMDB" label,
 * shows the rating badge and a second text line only when that data is present, and sets the
 * title. Every item, `TmdbMovie` or not, gets a click handler on `R.id.m3`, built from this
 * provider, the item and the code 1.
 */
package unnamed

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

/**
 * Receives `listener` in the constructor, but `convert` never calls it: clicks go through
 * `ItemViewClickAction`.
 */
class MovieCardProvider(
    val listener: ItemClickListener2,
) : BaseItemProvider<Any>() {

    // 在此方法中实现Item View的UI渲染 数据刷新
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type get no data bound, only the click handler below.
        if (item is TmdbMovie) {
            // A null or blank poster path skips the Glide request entirely.
            if (item.posterPath.isNullOrBlank().not()) {
                Glide.with(context).apply {
                    // The disk cache strategy is set as the default for this request manager, so
                    // both the original and the resized poster are cached on disk.
                    setDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                }.load("http://image.tmdb.org/t/p/w500" + item.posterPath).centerCrop().placeholder(R.drawable.c1).into(helper.getView<ImageView>(R.id.ql))
            }
            helper.getView<View>(R.id.ti).visibility = View.GONE
            helper.getView<TextView>(R.id.wi).text = "TMDB"

            if (item.rating != null) {
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.VISIBLE
                // The rating is shown with one decimal, so 8.46 becomes "8.5"; `String.format`
                // uses the default locale, so some locales show a decimal comma.
                helper.getView<SlantedTextView>(R.id.ua).setText(String.format("%.1f", item.rating))
            } else {
                helper.getView<SlantedTextView>(R.id.ua).visibility = View.GONE
            }
            helper.getView<TextView>(R.id.a15).text = item.title
            // A non-blank subtitle wins over the genre, and the line is hidden only when both are
            // blank.
            if (item.subtitle.isNullOrBlank().not()) {
                helper.getView<TextView>(R.id.zh).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.zh).text = item.subtitle
            } else if (item.genre.isNullOrBlank().not()) {
                helper.getView<TextView>(R.id.zh).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.zh).text = item.genre
            } else {
                helper.getView<TextView>(R.id.zh).visibility = View.GONE
            }
        }
        helper.getView<View>(R.id.m3).setOnClickListener(ItemViewClickAction(this, item, 1))
    }

    /**
     * The multi-type adapter sends items that report view type 1 to this provider.
     */
    override val itemViewType: Int
        get() = 1 // Item View Type

    override val layoutId: Int
        get() = R.layout.fo // 布局文件
}
