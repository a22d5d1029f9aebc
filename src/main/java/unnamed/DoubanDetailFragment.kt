/*
 * Builds a title's detail screen: a three-column grid of found videos under a header that shows
 * the title, the cover and the page's details. onViewCreated reads the DoubanMovie argument and
 * shows any cached detail. It then starts a source search for the title and, when the argument has
 * a page url, hands that url to DoubanDetailCoroutine. The top-level helpers saveDoubanDetail,
 * updateDetailField and updateOtherName carry a parsed detail and its other names into the header
 * and into new searches. Each name is searched at most once, and loading only ends when the count
 * of open searches returns to zero.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.gson.Gson
import ggg.dd.databinding.FragmentCommonListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Douban title (FragmentHostActivity2 type 14, opened from the Douban top list and from Douban pages in the web
 * views): its page is read (DoubanDetailCoroutine: the ld+json block and the info lines) and shown in the header,
 * and the title and its other names are searched on the video sources; the videos found are listed (exact title
 * first) and a click plays one.
 */
class DoubanDetailFragment : BaseFragment<FragmentCommonListBinding>() {
    /**
     * Set from the ARG_MOVIE JSON in onViewCreated, and read by every other method, so no method
     * here may run before that.
     */
    lateinit var mDoubanMovie: DoubanMovie
    lateinit var mCommonAdapter: SearchAdapter
    lateinit var statusLayoutManager: StatusLayoutManager
    /**
     * Installed only by searchDone, and only once every search has ended with no rows, so the
     * empty message never shows while sources are still answering.
     */
    lateinit var emptyView: View
    private lateinit var header: View

    /** The detail read from the page (null until the ld+json block is read). */
    var doubanDetail: DoubanDetail? = null

    /** True while the page's ld+json block is not stored yet (see saveJson). */
    var pendingJson = true

    /** Videos shown so far, and how many of them carry the exact title (SafeSearchCollector). */
    var collectedSourceCount = 0
    var exactMatchCount = 0

    /** Videos of source 100 wait until every other source has answered. */
    val deferredVideos = mutableListOf<Video>()

    /**
     * Holds the trimmed names already searched, so the title, the page's name and each other name
     * start at most one search between them.
     */
    private val searchedNames = mutableSetOf<String>()
    /**
     * Counts the searches started but not yet ended: search raises it, searchDone lowers it, and
     * only its drop to zero ends loading.
     */
    private var runningSearches = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when there are no arguments, so the fragment has to be built
        // through newInstance.
        mDoubanMovie = Gson().fromJson(requireArguments().getString(ARG_MOVIE), DoubanMovie::class.java)
        // This list never pages: every row comes from the searches, so a load-more request ends
        // paging at once.
        mCommonAdapter = SearchAdapter(OnLoadMoreListener { mCommonAdapter.loadMoreModule.loadMoreEnd() })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Rows before the data (the header) and rows after it (such as the load-more
                // footer) span all 3 columns, while videos take one column each. For example, with
                // one header and 5 videos, positions 0 and 6 span 3 columns and positions 1 to 5
                // span 1.
                override fun getSpanSize(position: Int): Int =
                    if (position < mCommonAdapter.headerLayoutCount || position >= mCommonAdapter.headerLayoutCount + mCommonAdapter.data.size) 3 else 1
            }
        }
        header = LayoutInflater.from(requireContext()).inflate(R.layout.douban_detail_header, binding.recyclerView, false)
        mCommonAdapter.addHeaderView(header)
        // Keeps the header in view when the empty view replaces the rows.
        mCommonAdapter.headerWithEmptyEnable = true
        emptyView = TextView(requireContext()).apply {
            setText(R.string.no_data)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setPadding(0, 48, 0, 48)
        }
        binding.recyclerView.adapter = mCommonAdapter
        // Pull-to-refresh is off, because the list fills only from the searches.
        binding.refreshLayout.isEnabled = false
        binding.btnTop.setOnClickListener(ScrollTopClickListener(this))
        statusLayoutManager = StatusLayoutManager.Builder(binding.refreshLayout).build()

        // The argument's own title and cover show at once. Info and summary are passed as null, so
        // they keep whatever the layout shows until a detail arrives.
        showHeader(mDoubanMovie.title, mDoubanMovie.cover, null, null)
        val cached = KeyValueStore.getStringValue(jsonKey(), null)
        if (!cached.isNullOrEmpty()) {
            // A stored block counts as saved, so pendingJson drops before the page is read.
            pendingJson = false
            // A cached block that fails to parse is dropped without a message. When it does parse,
            // saveDoubanDetail already searches the title, so the search just below returns at
            // once through searchedNames.
            runCatching { Gson().fromJson(cached, DoubanDetail::class.java) }.getOrNull()?.let { saveDoubanDetail(this, it) }
        }
        if (mDoubanMovie.title.isNotEmpty()) search(mDoubanMovie.title)
        // There are three starts. With a url, the page is loaded behind the loading view. With a
        // title but no url, the title search's searchDone ends loading. With neither, nothing else
        // will run, so loading ends here.
        if (mDoubanMovie.url.isNotEmpty()) {
            showLoading()
            DoubanDetailCoroutine(mDoubanMovie.url, this).run()
        } else if (mDoubanMovie.title.isEmpty()) {
            finishLoading()
        }
    }

    /** The page's ld+json block (the text of its first application/ld+json script). */
    fun extractJson(html: String): String =
        Regex("application/ld\\+json\">([\\s\\S]*?)</script").find(html)?.groupValues?.get(1)?.trim().orEmpty()

    /** Stores the page's ld+json block, so the header shows at once the next time this title opens. */
    fun saveJson(json: String) {
        // A page with no ld+json block stores nothing, and pendingJson stays true.
        if (json.isEmpty()) return
        KeyValueStore.setStringValue(jsonKey(), json)
        pendingJson = false
    }

    /**
     * Keys the cache by a hash of the page url, or of the id when the url is empty.
     */
    private fun jsonKey() = "douban_json_" + StringCodec.hash(mDoubanMovie.url.ifEmpty { mDoubanMovie.id })

    /** Searches the video sources for [name] once; the videos found join the list. */
    fun search(name: String) {
        val key = name.trim()
        // The trimmed name is the dedupe key, so " Up " and "Up" search only once. Blank names and
        // repeats return before runningSearches rises, so they never reach searchDone.
        if (key.isEmpty() || !searchedNames.add(key)) return
        runningSearches++
        if (mCommonAdapter.data.isEmpty()) showLoading()
        // Each search gets its own collector and error handler, both bound to its key.
        val collector = SafeSearchCollector(this, key)
        val onError = SafeSearchDataCoroutine(key, this)
        lifecycleScope.launch(Dispatchers.IO) {
            // The sources are the movie types plus the source of each feature or catalog entry,
            // with repeats removed: for example, [a, b] and [b, c] give a, b, c.
            val sources = AppConfigHelper.getMovieTypeList() + AppConfigHelper.getOnlyFeatureAndCatalogList().map { it.source }
            // mapConcurrentDefault runs SearchSourceFlow on every source. onCompletion runs after
            // catch on success and failure alike, so each counted search reaches searchDone on the
            // main thread.
            mapConcurrentDefault(sources.distinct().asFlow(), SearchSourceFlow(key, AppConfigHelper.getNodeSearchCacheMin())::run)
                .catch { onError(this, it) }
                .onCompletion { withContext(Dispatchers.Main) { searchDone() } }
                .collect { collector.collect(it) }
        }
    }

    /** One search has ended: when none is left, the waiting videos join and the list shows (or its empty view). */
    private fun searchDone() {
        runningSearches--
        if (runningSearches > 0) return
        // Videos held back from source 100 join after everything else, in one batch at the end.
        if (deferredVideos.isNotEmpty()) {
            mCommonAdapter.addData(deferredVideos)
            deferredVideos.clear()
        }
        finishLoading()
        // The empty view is set only when no source found anything at all.
        if (mCommonAdapter.data.isEmpty()) mCommonAdapter.setEmptyView(emptyView)
    }

    /** Loading is over: the dialog goes and the list shows. */
    fun finishLoading() {
        hideLoadingDialog()
        statusLayoutManager.showSuccessLayout()
        // The true argument ends paging and hides the end-of-list footer. finishLoading may run
        // more than once, for example after each time runningSearches reaches zero.
        mCommonAdapter.loadMoreModule.loadMoreEnd(true)
    }

    /** The header: cover, name, the details line and the summary. */
    fun showHeader(title: String?, cover: String?, info: String?, summary: String?) {
        // A null or empty title or cover leaves the current view as it is, while info and summary
        // are set whenever they are non-null, even when empty.
        if (!title.isNullOrEmpty()) header.findViewById<TextView>(R.id.douban_title).text = title
        if (!cover.isNullOrEmpty()) {
            Glide.with(this).load(cover).centerCrop().placeholder(R.drawable.c1)
                .into(header.findViewById<ImageView>(R.id.douban_cover))
        }
        if (info != null) header.findViewById<TextView>(R.id.douban_info).text = info
        if (summary != null) header.findViewById<TextView>(R.id.douban_summary).text = summary
    }

    companion object {
        const val ARG_MOVIE = "douban_movie"

        /**
         * The movie travels as Gson JSON under ARG_MOVIE and is read back in onViewCreated.
         */
        fun newInstance(context: Context, movie: DoubanMovie): DoubanDetailFragment = DoubanDetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_MOVIE, Gson().toJson(movie)) }
        }
    }
}

/** A Douban page's ld+json block (schema.org Movie), plus the info lines that DoubanDetailCoroutine reads. */
data class DoubanDetail(
    var name: String = "",
    var url: String? = null,
    var image: String? = null,
    var description: String? = null,
    var datePublished: String? = null,
    var duration: String? = null,
    var genre: List<String>? = null,
    var lang: String? = null,
    var country: String? = null,
    var typeStr: String? = null,
    var otherName: String? = null,
)

/** The page's detail is in: the header shows it and its name is searched. */
fun saveDoubanDetail(fragment: DoubanDetailFragment, detail: DoubanDetail) {
    fragment.doubanDetail = detail
    updateDetailField(fragment, detail)
    /**
     * Searches the argument's title when it has one, and otherwise the page's name. Because search
     * drops repeats, a name that was already searched adds nothing.
     */
    fragment.search(fragment.mDoubanMovie.title.ifEmpty { detail.name })
}

/** The header shows the detail's name, cover, details line and summary as they stand now. */
fun updateDetailField(fragment: DoubanDetailFragment, detail: DoubanDetail) {
    // The genres are joined only when typeStr is null; a blank typeStr is dropped by the filter
    // instead. For example, date 2010, genres [Drama, Crime], a null country and an empty lang
    // give "2010 | Drama / Crime".
    val info = listOfNotNull(
        detail.datePublished, detail.typeStr ?: detail.genre?.joinToString(" / "), detail.country, detail.lang, detail.duration
    ).filter { it.isNotBlank() }.joinToString(" | ")
    // An empty name or a null image keeps the current title or cover, but the info line is always
    // replaced, even with an empty string.
    fragment.showHeader(detail.name, detail.image, info, detail.description)
}

/** The title's other names ("又名", "A / B") are searched too. */
suspend fun updateOtherName(value: String, fragment: DoubanDetailFragment) {
    // For example, "A / B /" gives [A, B], and each name goes through search's dedupe.
    val names = value.split("/").map { it.trim() }.filter { it.isNotEmpty() }
    // search touches the adapter and the header, so the names are searched on the main thread.
    withContext(Dispatchers.Main) {
        for (name in names) fragment.search(name)
    }
}

/** A found video joins the list at [index] (the exact title goes first: SafeSearchCollector). */
fun <T> BaseQuickAdapter<T, *>.insertItem(index: Int, item: T) = addData(index, item)

/** A found video joins the end of the list. */
fun <T> BaseQuickAdapter<T, *>.addItem(item: T) = addData(item)

/** The application context, as the Douban page's error path names it. */
val appContext: Context get() = FrameworkData.context

fun showToast(text: String?) = AnalyticsHub.showToast(text)
