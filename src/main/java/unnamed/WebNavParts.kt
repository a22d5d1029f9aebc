/*
 * Builds the web navigation tab's rows in code and fetches its extra content. Site groups show as
 * grids of names. The recommended config fetched by NavRecommendBlock becomes video and link grid
 * rows, which LaunchIfHasDataBlock appends in order of their sort values. ResumeRefreshBlock
 * rereads the sites when the stored count differs from the shown count. Every tap leads to
 * openInBrowser or CommonWebActivity.
 */
package unnamed

import af.db.tables.MateWebNavDb
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import app.search.CommonWebActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/*
 * The rows and jobs of WebNavFragment (the web navigation tab): the site groups, the recommended
 * videos and links read from the address in setting app_web_item_url, the ad slot row, the search
 * box, and the refresh on resume.
 */

/** A group of web navigation sites (WebNavFragment names it WebNavGroup); DoubanSectionProvider shows it. */
data class DoubanSection(val title: String, val data: MutableList<MateWebNavDb>)

/** A recommended video of the web item list: opened in the browser. */
data class VideoEntry(val title: String = "", val cover: String = "", val url: String = "")

/** A recommended link of the web item list: opened in the browser. */
data class WebItem(val title: String = "", val url: String = "")

/** The recommended videos' row. */
data class WebNavSection(val title: String, val data: WebItemBase<List<VideoEntry>>)

/** The ad slot row; the ad stand-in fills no ad, so it stays empty. */
class WebNavPlaceholder

/** Told by the ad provider that an ad for the web navigation list has loaded. */
interface AdLoadResultCallback {
    fun onLoadResult(result: Int)
}

/** The provider's load call under the name WebNavFragment uses. */
fun AdIdProvider.addLoadCallback(context: Context, callback: AdLoadResultCallback) = loadAd(context, callback)

/** The ad slot rows among [items]. */
fun AppUtils.Utils.filterPlaceholders(items: List<Any>): List<WebNavPlaceholder> = items.filterIsInstance<WebNavPlaceholder>()

/** WebNavFragment's names for the adapter's list and its appends. */
val ListTypeAdapter.items: MutableList<Any>
    get() = data

/**
 * Appends after the existing rows, such as the site groups.
 */
fun ListTypeAdapter.addItems(list: Collection<Any>) = addData(list)

/**
 * Inserts at position and moves each later row down by one.
 */
fun ListTypeAdapter.addItemAt(position: Int, item: Any) = addData(position, item)

/**
 * Blank addresses are ignored, so tapping a row without an address does nothing.
 */
private fun openInBrowser(context: Context, url: String) {
    if (url.isNotBlank()) CommonWebActivity.Companion.start(context, url)
}

/**
 * Converts dp to pixels by screen density and truncates the result: 90 at density 2.75 gives 247.
 */
private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

/** The sites of a group, one tappable name each; a tap opens the site in the browser. */
class SubAdapter(list: MutableList<MateWebNavDb>) : BaseQuickAdapter<MateWebNavDb, BaseViewHolder>(0, list) {
    // Layout id 0 is never inflated, because overriding onCreateDefViewHolder builds the TextView
    // in code.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(TextView(parent.context).apply {
            val pad = dp(parent.context, 8)
            setPadding(pad, pad, pad, pad)
            maxLines = 2
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(holder: BaseViewHolder, item: MateWebNavDb) {
        val view = holder.itemView as TextView
        view.text = item.webName
        // The listener is set at bind time, so a recycled view opens its current item's url; a
        // null url becomes blank and is ignored.
        view.setOnClickListener { openInBrowser(it.context, item.url ?: "") }
    }
}

/** The recommended videos: cover and title, in [WebItemBase.girdSize] columns. */
class VideoEntryAdapter(list: List<VideoEntry>) : BaseQuickAdapter<VideoEntry, BaseViewHolder>(0, list.toMutableList()) {
    /**
     * The cell is a vertical box with the cover ImageView at child 0 and the title at child 1;
     * convert reads them by these indexes, so the order must stay the same.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val box = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        box.addView(ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Covers are 90dp high and cropped to fill their width.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(parent.context, 90))
        })
        box.addView(TextView(parent.context).apply { maxLines = 2 })
        return BaseViewHolder(box)
    }

    override fun convert(holder: BaseViewHolder, item: VideoEntry) {
        val box = holder.itemView as LinearLayout
        val cover = box.getChildAt(0) as ImageView
        (box.getChildAt(1) as TextView).text = item.title
        // A blank cover address skips the Glide load.
        if (item.cover.isNotBlank()) Glide.with(cover).load(item.cover).into(cover)
        box.setOnClickListener { openInBrowser(it.context, item.url) }
    }
}

/** The recommended links, one name each. */
class WebItemAdapter(list: List<WebItem>) : BaseQuickAdapter<WebItem, BaseViewHolder>(0, list.toMutableList()) {
    /**
     * Built in code like SubAdapter's rows, but with no line limit.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(TextView(parent.context).apply {
            val pad = dp(parent.context, 8)
            setPadding(pad, pad, pad, pad)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun convert(holder: BaseViewHolder, item: WebItem) {
        val view = holder.itemView as TextView
        view.text = item.title
        view.setOnClickListener { openInBrowser(it.context, item.url) }
    }
}

/** A titled grid row (layout ie: title a15, list m0). */
private fun bindSection(holder: BaseViewHolder, context: Context, title: String, columns: Int, adapter: RecyclerView.Adapter<*>) {
    val titleView = holder.getView<TextView>(R.id.a15)
    titleView.visibility = View.VISIBLE
    titleView.text = title
    val list = holder.getView<RecyclerView>(R.id.m0)
    // GridLayoutManager needs at least one span, so a girdSize of 0 or less becomes one column.
    list.layoutManager = GridLayoutManager(context, columns.coerceAtLeast(1))
    // A new layout manager and adapter are set on every bind, so the nested grid always shows this
    // row's data.
    list.adapter = adapter
}

/**
 * Binds the recommended videos' row to the shared titled-grid layout, with cover cells.
 */
class WebNavSectionProvider : QuickItemBinder<WebNavSection>() {
    override fun getLayoutId(): Int = R.layout.ie

    override fun convert(holder: BaseViewHolder, data: WebNavSection) =
        bindSection(holder, context, data.title, data.data.girdSize, VideoEntryAdapter(data.data.data))
}

/**
 * Binds the recommended links' row to the same layout, with text cells.
 */
class CommonWebTextProvider : QuickItemBinder<CommonWebText>() {
    override fun getLayoutId(): Int = R.layout.ie

    override fun convert(holder: BaseViewHolder, data: CommonWebText) =
        bindSection(holder, context, data.title, data.data.girdSize, WebItemAdapter(data.data.data))
}

/** The ad slot: an empty container the provider would fill. */
class WebNavPlaceholderProvider : BaseItemBinder<WebNavPlaceholder, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    /**
     * There is nothing to bind, so the container stays empty.
     */
    override fun convert(holder: BaseViewHolder, data: WebNavPlaceholder) {}
}

/** The search box's "done": the text opens in the browser, as an address or as a search. */
class WebNavSearchActionListener(private val fragment: WebNavFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other IME actions return false, so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val text = v.text.toString().trim()
        if (text.isNotEmpty()) CommonWebActivity.Companion.start(fragment.requireContext(), text)
        // Done is consumed even when the trimmed text is empty, in which case nothing opens.
        return true
    }
}

/** Reads the recommended videos and links from the address in setting app_web_item_url and shows them. */
class NavRecommendBlock(private val fragment: WebNavFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val url = AppConfigHelper.webItemUrl
        // When no address is configured, no recommended rows are fetched.
        if (url.isNullOrBlank()) return
        try {
            // execute blocks the calling thread until the reply arrives; use closes the response
            // on every path, including the early returns.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return
                // A null body string or a JSON null gives a null config, which ends the block
                // without adding rows.
                val config = Gson().fromJson(response.body?.string(), WebItemConfig::class.java) ?: return
                WebNavFragment.launchIfHasData(fragment, config)
            }
        } catch (e: Exception) {
            // Network and parse errors are logged and add no rows.
            Timber.e(e)
        }
    }
}

/** Adds the non-empty recommended rows after the site groups, in the order of their sort values. */
class LaunchIfHasDataBlock(private val config: WebItemConfig, private val fragment: WebNavFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rows = ArrayList<Pair<Int, Any>>()
        // Each non-empty section is paired with its sort value; an empty section adds no row.
        if (config.videos.data.isNotEmpty()) rows.add(config.videos.sort to WebNavSection(config.videos.title, config.videos))
        if (config.text.data.isNotEmpty()) rows.add(config.text.sort to CommonWebText(config.text.title, config.text))
        // sortedBy is ascending and stable: with videos at sort 2 and text at sort 1, the links
        // row is appended first, and equal values keep the videos row first.
        rows.sortedBy { it.first }.forEach { fragment.mAdapter.addData(it.second) }
    }
}

/** On resume: when the stored site list no longer matches the sites shown (once shown), the list is read again. */
class ResumeRefreshBlock(private val fragment: WebNavFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = VideoDataRepository.getWebNavCount()
        // The shown count is summed over the groups, so groups of 5 and 7 sites give 12.
        val shown = fragment.groups.sumOf { it.data.size }.toLong()
        // Both counts must be positive, so a tab not yet shown or an empty table never triggers a
        // reload; 12 shown against 14 stored does.
        if (shown > 0 && stored > 0 && stored != shown) {
            // The lists that back the adapter are cleared and reread on the main thread.
            withContext(Dispatchers.Main) {
                fragment.groups.clear()
                fragment.mAdapter.items.clear()
                // The groups and the adapter rows are both emptied before readData is called.
                fragment.readData()
            }
        }
    }
}
