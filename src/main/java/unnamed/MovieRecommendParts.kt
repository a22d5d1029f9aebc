/*
 * Row types, their binders and the load steps of MovieRecommendFragment's multi-type list. Each
 * row class is a data holder paired with a QuickItemBinder that builds its views in code and
 * rebuilds them on every bind. Click handlers open activities or move the parent pager. Loads go
 * to loader classes, and a weak map keeps each fragment's last load time for the resume refresh.
 * Native ads fill the slots queued in the fragment's pendingItems, in order.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import anime.free.hd.R
import app.search.MovieAllActivity
import app.search.MovieTopActivity
import app.search.MovieVipActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The rows of MovieRecommendFragment's list, their binders, and the steps its loads run. */

private fun dp(context: Context, value: Int): Int = (context.resources.displayMetrics.density * value).toInt()

/** A row the binder builds in code: a vertical box. */
private fun boxHolder(parent: ViewGroup, orientation: Int = LinearLayout.VERTICAL): BaseViewHolder =
    BaseViewHolder(LinearLayout(parent.context).apply {
        this.orientation = orientation
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // dp scales by screen density and truncates: 8 dp at density 2.75 gives 22 px of padding
        // on each side.
        val pad = dp(parent.context, 8)
        setPadding(pad, pad, pad, pad)
    })

private fun textView(context: Context, text: CharSequence?): TextView = TextView(context).apply {
    this.text = text
    // The text colour is fixed and opaque, not taken from the theme.
    setTextColor(0xFF212121.toInt())
}

/** The banner row, at slot 0: the meta banners that VideoDataRepository.getMetaBannerList holds. */
data class BannerItem(val list: MutableList<OpenAppBanner>)

class BannerBinder : QuickItemBinder<BannerItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The banner is built in code and is itself the row's view; convert casts it back.
        val banner = Banner<OpenAppBanner, BannerCoverAdapter>(parent.context)
        banner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent.context, 160))
        return BaseViewHolder(banner)
    }

    override fun convert(holder: BaseViewHolder, data: BannerItem) {
        // The list is copied, so later changes to data.list do not change the pages this banner
        // shows. A new adapter is set on every bind.
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as Banner<OpenAppBanner, BannerCoverAdapter>).setAdapter(BannerCoverAdapter(ArrayList(data.list)))
    }

    class DiffCallback : DiffUtil.ItemCallback<BannerItem>() {
        /**
         * Rows count as the same only when they are the very same object; their contents compare
         * the banner lists by equality.
         */
        override fun areItemsTheSame(oldItem: BannerItem, newItem: BannerItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: BannerItem, newItem: BannerItem) = oldItem == newItem
    }
}

/** One page of the banner: the banner's cover. */
class BannerCoverAdapter(list: List<OpenAppBanner>) : BannerImageAdapter<OpenAppBanner>(list) {
    override fun onBindView(holder: BannerImageHolder, data: OpenAppBanner, position: Int, size: Int) {
        // Centre crop fills the banner whatever the cover's shape, and the title becomes the
        // image's accessible description.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.imageView.contentDescription = data.title
        Glide.with(holder.itemView).load(data.cover).placeholder(R.drawable.c1).into(holder.imageView)
    }
}

/** One top button: its icon (a drawable, or [iconUrl] when given), its title and its click. */
data class TopButtonItem(val icon: Int, val iconUrl: String?, val title: String, val listener: View.OnClickListener)

/** The row of top buttons (R.array.movie_top_buttons). */
data class TipItem(val list: MutableList<TopButtonItem>)

class TipItemBinder : QuickItemBinder<TipItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        boxHolder(parent, LinearLayout.HORIZONTAL)

    override fun convert(holder: BaseViewHolder, data: TipItem) {
        val row = holder.itemView as LinearLayout
        // Old buttons are removed first, so a rebind does not stack a second set.
        row.removeAllViews()
        for (item in data.list) {
            val button = LinearLayout(row.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setOnClickListener(item.listener)
            }
            val icon = ImageView(row.context)
            // When an icon address is given, the drawable shows as a placeholder until the remote
            // icon loads.
            if (item.iconUrl != null) Glide.with(icon).load(item.iconUrl).placeholder(item.icon).into(icon)
            else icon.setImageResource(item.icon)
            button.addView(icon, LinearLayout.LayoutParams(dp(row.context, 40), dp(row.context, 40)))
            button.addView(textView(row.context, item.title).apply { gravity = Gravity.CENTER })
            // A width of 0 with weight 1 shares the row evenly: five buttons get a fifth each.
            row.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TipItem>() {
        override fun areItemsTheSame(oldItem: TipItem, newItem: TipItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: TipItem, newItem: TipItem) = oldItem == newItem
    }
}

/**
 * A top button's click, by its index in R.array.movie_top_buttons: the first three show the home
 * pager's category tab after the recommend tab (or, without one, all movies of that movie source),
 * then the rankings, then the user's own sites.
 */
class TopButtonClickListener(private val index: Int, private val fragment: MovieRecommendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.context ?: return
        // Index 3 opens the rankings and index 4 the user's own sites; every other index goes to
        // the pager-or-source branch.
        when (index) {
            3 -> context.startActivity(Intent(context, MovieTopActivity::class.java))
            4 -> context.startActivity(Intent(context, MovieVipActivity::class.java))
            else -> {
                val pager = (fragment.parentFragment as? MovieTabsFragment)?.binding?.viewPager
                val count = pager?.adapter?.itemCount ?: 0
                // The pager tab after the recommend one must exist. Index 0 with four tabs selects
                // tab 1. Index 2 with three tabs fails the check, and all movies of the third
                // movie type open instead.
                if (pager != null && index + 1 < count) {
                    pager.currentItem = index + 1
                } else {
                    // -1L is sent when the movie-type list has no entry at this index.
                    val source = AppConfigHelper.getMovieTypeList().getOrNull(index) ?: -1L
                    context.startActivity(Intent(context, MovieAllActivity::class.java).putExtra("sourceId", source))
                }
            }
        }
    }
}

/** The weekly watch summary row (WeekGiftHelper.buildWeekSummary). */
class WatchTimeBinder : QuickItemBinder<WatchTimeItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = boxHolder(parent)

    override fun convert(holder: BaseViewHolder, data: WatchTimeItem) {
        val box = holder.itemView as LinearLayout
        box.removeAllViews()
        val res = box.resources
        // Movie and small-video minutes are summed: 30 and 15 show 45.
        box.addView(textView(box.context, res.getString(R.string.see_min_tips, (data.movieMinutes + data.smallVideoMinutes).toString())))
        box.addView(textView(box.context, res.getString(R.string.see_days_tips, data.days)))
        // The tip line is added only when there is one.
        data.tip?.let { box.addView(textView(box.context, it)) }
    }

    class DiffCallback : DiffUtil.ItemCallback<WatchTimeItem>() {
        override fun areItemsTheSame(oldItem: WatchTimeItem, newItem: WatchTimeItem) = oldItem === newItem
        override fun areContentsTheSame(oldItem: WatchTimeItem, newItem: WatchTimeItem) = oldItem == newItem
    }
}

/** Opens all movies of [source] (MovieAllActivity). */
private fun openSource(view: View, source: Long) =
    view.context.startActivity(Intent(view.context, MovieAllActivity::class.java).putExtra("sourceId", source))

/** One source as a row: its name; a click opens all its movies. */
data class SourceItem(val source: Long)

class SourceItemBinder : QuickItemBinder<SourceItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = boxHolder(parent)

    override fun convert(holder: BaseViewHolder, data: SourceItem) {
        val box = holder.itemView as LinearLayout
        box.removeAllViews()
        box.addView(textView(box.context, AppConfigHelper.getSourceText(data.source)))
        // The listener is set on each bind, so a reused row opens the source it shows now.
        box.setOnClickListener { openSource(it, data.source) }
    }

    class DiffCallback : DiffUtil.ItemCallback<SourceItem>() {
        /**
         * Rows with the same source id count as the same row, so a moved source is moved rather
         * than rebound as a new row.
         */
        override fun areItemsTheSame(oldItem: SourceItem, newItem: SourceItem) = oldItem.source == newItem.source
        override fun areContentsTheSame(oldItem: SourceItem, newItem: SourceItem) = oldItem == newItem
    }
}

/** The row of the home's sources (movie types, then feature sources): one name each; a click opens its movies. */
class SourceListBinder : QuickItemBinder<SourceList>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        boxHolder(parent, LinearLayout.HORIZONTAL)

    override fun convert(holder: BaseViewHolder, data: SourceList) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        // Each source gets one centred, equal-width name that opens its movies.
        for (source in data.list) {
            val name = textView(row.context, AppConfigHelper.getSourceText(source)).apply {
                gravity = Gravity.CENTER
                setOnClickListener { openSource(it, source) }
            }
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SourceList>() {
        override fun areItemsTheSame(oldItem: SourceList, newItem: SourceList) = oldItem === newItem
        override fun areContentsTheSame(oldItem: SourceList, newItem: SourceList) = oldItem == newItem
    }
}

/** The list's last row: a line of text. */
data class BottomItem(val text: String)

class BottomItemBinder : QuickItemBinder<BottomItem>() {
    override fun getLayoutId(): Int = R.layout.feature_row

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = boxHolder(parent)

    override fun convert(holder: BaseViewHolder, data: BottomItem) {
        val box = holder.itemView as LinearLayout
        // The old line is removed first, so a rebind shows one line.
        box.removeAllViews()
        box.addView(textView(box.context, data.text).apply { gravity = Gravity.CENTER })
    }
}

/** The recommend list's load (a refresh, or the next page of every source's feature rows). */
suspend fun loadMovieRecommendData(fragment: MovieRecommendFragment, isRefresh: Boolean) =
    MovieRecommendDataLoader(fragment, isRefresh).loadData()

/** The recommend list's small-video rows. */
object Logic_VideoData {
    suspend fun loadSmallVideoData(fragment: MovieRecommendFragment) = SmallVideoDataLoader(fragment).load()
}

/** The time of each recommend list's last load. */
private val recommendLoadTimes = WeakHashMap<MovieRecommendFragment, Long>()

/**
 * On resume: a list older than the settings' feature cache time (minutes) is loaded again; the
 * first call only notes the time.
 */
suspend fun loadDataOnResume(fragment: MovieRecommendFragment) {
    val now = System.currentTimeMillis()
    // put returns the earlier time. On the first call there is none, so the current time is stored
    // and the function returns without loading.
    val last = synchronized(recommendLoadTimes) {
        recommendLoadTimes.put(fragment, recommendLoadTimes[fragment] ?: now)
    } ?: return
    // Example: a feature cache of 30 minutes is 1,800,000 ms, so a list last loaded 31 minutes ago
    // is refreshed and one loaded 20 minutes ago is not.
    if (now - last > AppConfigHelper.getFeatureCacheMin() * 60_000L) {
        // The time is renewed before the refresh, so a second resume straight after does not load
        // again.
        synchronized(recommendLoadTimes) { recommendLoadTimes[fragment] = now }
        // refreshData touches views, so it is run on the main thread.
        withContext(Dispatchers.Main) { fragment.refreshData() }
    }
}

/** The sources changed: the list is loaded again from them. */
fun loadDataOnUpdate(fragment: MovieRecommendFragment) = fragment.refreshData()

/** Loads the recommend list's next page once the scroll that asked for it is done. */
class NextPageRunnable(private val fragment: MovieRecommendFragment, private val position: Int) : Runnable {
    override fun run() = MovieRecommendFragment.loadNextPage(fragment)
}

/** The ad provider that fills the recommend list's native slots (the ad stand-in, which never fills). */
object AdLoaderProvider {
    /**
     * The result is nullable, so callers have to handle a missing provider.
     */
    fun getLoader(): AdIdProvider? = AdManager2.getAdIdProvider()
}

/** The recommend list's native ads: each loaded one takes the next queued slot; no fill drops the queue. */
class RecommendAdCallback(private val fragment: MovieRecommendFragment) : AdListener {
    override fun onAdLoaded(ad: Any?) {
        // Only ads that are views can be placed; any other ad leaves the queue as it is.
        val view = ad as? View ?: return
        // Slots are taken first in, first out. A head that is not an Int is still removed, but
        // nothing is placed.
        val slot = fragment.pendingItems.removeFirstOrNull() as? Int ?: return
        // The slot is capped at the list size: slot 12 in a list of 8 rows puts the ad at the end,
        // position 8.
        fragment.mAdapter.addData(slot.coerceAtMost(fragment.mAdapter.data.size), ItemListWrapper(listOf(view)))
    }

    /**
     * A failure empties the whole queue, so no later ad takes a slot that was queued before the
     * failure.
     */
    override fun onAdFailed(info: String?) = fragment.pendingItems.clear()
}
