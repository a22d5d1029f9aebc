/*
 * Shows a three-column, paged grid of videos for one source, either in normal mode or in a
 * "feature" mode that works from a list of themes. The fragment reads its settings from arguments
 * in `onAttach`, and `onViewCreated` builds the adapter, refresh layout and status layout. Then
 * `initData` loads themes and `showRefreshing` calls `loadData(true)`, which hands the work to
 * coroutine helpers such as `movieGetData` or `featureTypeDataLoader`. Those helpers read and
 * write the public state here: page counters, `category`, `featureThemes` and the grouping maps.
 * The companion functions and property aliases let those helpers reach the same state under other
 * names.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import af.widget.layoutmanager.GridLayoutManagerWrapper
import app.popup.DoubleClickListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentCommonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.VideoAdapter as MovieGridAdapter
import unnamed.AdapterClickListener as MovieItemClickAction
import unnamed.RefreshListener as RefreshAction
import unnamed.LoadMoreListener as LoadMoreAction

class MovieCommonFragment : LazyLoadFragment<FragmentCommonBinding>() {

    /**
     * Assigned only in `onAttach` and `onViewStateRestored`, from `sourceId`, so reading `source`
     * before either has run fails because the property is `lateinit`.
     */
    lateinit var mSource: DataSource3
    lateinit var adapter: MovieGridAdapter
    /**
     * Another name for `adapter`; setting either one replaces the same adapter.
     */
    var mAdapter: MovieGridAdapter
        get() = adapter
        set(value) { adapter = value }
    val source get() = mSource
    lateinit var gridLayoutManager: GridLayoutManagerWrapper
    @JvmField
    var page: Int = 1
    lateinit var statusLayoutManager: StatusLayoutManager
    @JvmField
    var featureMode: Boolean = false
    @JvmField
    var sourceId: Long = 0L
    var title: String? = null
    @JvmField
    val itemMap = mutableMapOf<String, Catalog>()
    val pendingList = mutableListOf<Any>()
    /**
     * Maps `Catalog.type` to the catalogs of that type, in the order `addMovieToGroup` added them.
     */
    val groupedMovies = mutableMapOf<String, MutableList<Catalog>>()
    var allMovieTheme: Category? = null
    val featureThemes = mutableListOf<Category>()
    @JvmField
    val cachedItems = mutableListOf<Any>()
    /**
     * Time of the last accepted `initData` call, in milliseconds.
     */
    var lastInitTime: Long = 0
    /**
     * Comes only from the "needInitData" argument; `onViewStateRestored` loads data on a fresh
     * start only when it is true.
     */
    var needInitData = false
    var totalCount: Int = 0
    var selectedTheme: Category? = null
    lateinit var smoothScroller: TopSmoothScroller
    /** Pages loaded so far (the native-ad slots count them); reset on refresh. */
    @JvmField var pageIndex: Int = 0
    /** The theme whose videos the grid shows; the loaders call it currentTheme or video. */
    @JvmField var category: Category? = null
    /**
     * The setter casts its value to `Category?`, so assigning any other non-null type throws
     * `ClassCastException`.
     */
    var currentTheme: Any?
        get() = category
        set(value) { category = value as Category? }
    val video get() = category
    val typeId get() = sourceId

    fun setLoading() = showLoadingDialog()

    fun refreshData() = refreshData(this)

    fun addMovieToGroup(catalog: Catalog) = addMovieToGroup(this, catalog)

    companion object {
        val FACTORY = Factory()

        fun refreshData(fragment: MovieCommonFragment) {
            // Launched on the fragment's own `lifecycleScope`, not the view's, so the work can go
            // on after the view is destroyed until the fragment is.
            fragment.lifecycleScope.launch { cateLogList(fragment) }
        }

        fun addMovieToGroup(fragment: MovieCommonFragment, catalog: Catalog) {
            // skip only entries that have neither an id nor a title
            if (catalog.id.isBlank() && catalog.title.isBlank()) return
            // Creates the list for a new type the first time, so later entries of that type are
            // appended in arrival order.
            if (!fragment.groupedMovies.containsKey(catalog.type)) {
                fragment.groupedMovies[catalog.type] = mutableListOf()
            }
            fragment.groupedMovies[catalog.type]?.add(catalog)
        }

        @JvmStatic
        fun reloadData(fragment: MovieCommonFragment, isRefresh: Boolean) {
            fragment.lifecycleScope.launch { reloadMovies(fragment, isRefresh) }
        }
    }

    fun loadData(isRefresh: Boolean) {
        // The feature loader runs on the IO dispatcher, while `movieGetData` starts on the main
        // dispatcher.
        if (featureMode) {
            lifecycleScope.launch(Dispatchers.IO) { featureTypeDataLoader(this@MovieCommonFragment, isRefresh) }
        } else {
            lifecycleScope.launch { movieGetData(isRefresh, this@MovieCommonFragment) }
        }
    }

    fun initData() {
        val currentTimeMillis = System.currentTimeMillis()
        // ignore repeated calls within two seconds
        if (currentTimeMillis.minus(lastInitTime).let { it > 2000 }) {
            lastInitTime = currentTimeMillis
            if (featureMode.not()) {
                // Launched on the view's lifecycle scope, so it is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch { themeListLoader(this@MovieCommonFragment) }
            } else {
                val name = title
                if (name.isNullOrBlank().not()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val paramGrouped = mutableMapOf<Long, MutableList<Category>>()
                        // Runs before the `try`, so only the JSON parsing and the steps after it
                        // are covered by the empty catch.
                        val movieTag = VideoDataRepository.getMovieTagByName(title!!)
                        try {
                            // If parsing fails it throws before `clear()`, so `featureThemes`
                            // keeps its old content, and the success layout and refresh still run
                            // below.
                            val themes = com.google.gson.Gson().fromJson<List<Category>>(movieTag.json, object : TypeToken<List<Category>>() {}.type)
                            featureThemes.clear()
                            for (item in themes) {
                                if (paramGrouped.containsKey(item.source)) {
                                    paramGrouped[item.source]?.add(item)
                                } else {
                                    paramGrouped[item.source] = mutableListOf(item)
                                }
                            }
                            val movieTypeList = AppConfigHelper.getMovieTypeList()
                            // with many themes keep at most two per source
                            if (themes.size > movieTypeList.size * 2) {
                                for (sourc in movieTypeList) {
                                    if (paramGrouped.containsKey(sourc.toLong())) {
                                        val get = paramGrouped[sourc.toLong()]
                                        // Only sources with more than four themes are cut to their
                                        // first two; a source with 3 themes keeps all 3.
                                        if (get!!.isNotEmpty() && get.size > 4) {
                                            featureThemes.add(get[0])
                                            featureThemes.add(get[1])
                                        } else {
                                            featureThemes.addAll(get)
                                        }
                                    }
                                }
                            } else {
                                featureThemes.addAll(themes)
                            }
                        } catch (e: Exception) {
                        }
                        // The UI updates must go back to the main thread because this block runs
                        // on the IO dispatcher.
                        withContext(Dispatchers.Main) {
                            statusLayoutManager.showSuccessLayout()
                            showRefreshing()
                        }
                    }
                } else {
                    // A null or blank title skips the lookup, so the themes that are already there
                    // are used. `Factory.create2` never sets a title, so its fragments take this
                    // path.
                    statusLayoutManager.showSuccessLayout()
                    showRefreshing()
                }
            }
        }
    }

    fun initView() {
        binding.lyTop.visibility = if (featureMode) View.GONE else View.VISIBLE
        // The adapter must exist before the refresh and load-more listeners that drive it are
        // attached.
        mAdapter = MovieGridAdapter(MovieItemClickAction(this@MovieCommonFragment, 0))
        binding.refreshLayout.setColorSchemeResources(R.color.bx)
        binding.refreshLayout.setOnRefreshListener(RefreshAction(this@MovieCommonFragment, 0))
        mAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreAction(this@MovieCommonFragment, 1))
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // Lets load-more fire even when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        gridLayoutManager = GridLayoutManagerWrapper(context, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mAdapter

        val builder = StatusLayoutManager.Builder(binding.refreshLayout)
        builder.backgroundColor = ContextCompat.getColor(requireContext(), R.color.sa)
        // Retry shows the loading dialog and calls `initData`. That call is ignored if it comes
        // within two seconds of the last accepted one.
        builder.listener = object : OnRetryClickListener {
            override fun onRetryClick() {
                showLoadingDialog()
                initData()
            }
        }
        statusLayoutManager = StatusLayoutManager(builder)

        binding.btnTop.setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // `smoothScroller` is assigned at the end of `initView`, and this runs only on a
                // click, after that assignment.
                smoothScroller.targetPosition = 0
                binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        })

        smoothScroller = TopSmoothScroller(requireContext())
    }

    fun showRefreshing() {
        binding.refreshLayout.isRefreshing = true
        // Load-more is turned off before the first-page reload, and nothing here turns it back on;
        // the loaders have to do that.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        loadData(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            title = requireArguments().getString("title")
            if (requireArguments().containsKey("enum")) {
                // The id is stored with `putSerializable` as a `Long`, so it is read back with a
                // cast; without the key, `sourceId` stays 0 for `getSource` below.
                sourceId = requireArguments().getSerializable("enum") as Long
            }
            if (requireArguments().containsKey("needInitData")) {
                needInitData = requireArguments().getSerializable("needInitData") as Boolean
            }
            if (requireArguments().containsKey("featureOrAllType")) {
                featureMode = requireArguments().getSerializable("featureOrAllType") as Boolean
            }
            // Must come after `sourceId` is read, since the source is looked up from it.
            mSource = AppConfigHelper.getSource(sourceId)
            if (requireArguments().containsKey("featureThemeList")) {
                val list = requireArguments().getString("featureThemeList")
                if (!list.isNullOrBlank()) {
                    // Unlike `allMovieTheme` below, this parse is not in a `try`, so malformed
                    // JSON throws out of `onAttach`.
                    val tagList = com.google.gson.Gson().fromJson<List<Category>>(list, object : TypeToken<List<Category>>() {}.type)
                    featureThemes.addAll(tagList)
                }
            }
            if (requireArguments().containsKey("allMovieTheme")) {
                val data = requireArguments().getString("allMovieTheme")
                if (!data.isNullOrBlank()) {
                    try {
                        allMovieTheme = com.google.gson.Gson().fromJson<Category>(data, object : TypeToken<Category>() {}.type)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        groupedMovies.clear()
        itemMap.clear()
    }

    override fun onResume() {
        super.onResume()
        // Only when the fragment is visible and the grid is empty; `resumeCoroutine` runs on every
        // resume either way.
        if (isVisible && mAdapter.data.size == 0) {
            initData()
        }
        lifecycleScope.launch(Dispatchers.IO) { resumeCoroutine(this@MovieCommonFragment) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // `needInitData` and `allMovieTheme` are not saved.
        outState.putString("featureThemeList", com.google.gson.Gson().toJson(featureThemes))
        outState.putString("title", title)
        outState.putSerializable("enum", sourceId)
        outState.putSerializable("featureOrAllType", featureMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // `sourceId` comes from the saved state, but the title, mode and theme list are read
            // again from the arguments.
            title = requireArguments().getString("title")
            sourceId = savedInstanceState.getSerializable("enum") as Long
            featureMode = requireArguments().getSerializable("featureOrAllType") as Boolean
            mSource = AppConfigHelper.getSource(sourceId)
            val list = requireArguments().getString("featureThemeList")
            if (!list.isNullOrBlank()) {
                val tagList = com.google.gson.Gson().fromJson<List<Category>>(list, object : TypeToken<List<Category>>() {}.type)
                featureThemes.clear()
                featureThemes.addAll(tagList)
            }
            // Builds a new adapter and listeners even though `onViewCreated` already called
            // `initView`, then loads data without checking `needInitData`.
            initView()
            initData()
        } else {
            if (needInitData)
                initData()
        }
    }

    override fun onLazyLoad() {
    }

    class Factory {
        /**
         * Makes a feature-mode fragment that does not load by itself. The theme list goes in as
         * JSON only when it is non-null, and no title is set.
         */
        fun create2(enum: Long, featureThemeList: List<Category>?): MovieCommonFragment {
            val args = Bundle()
            if (featureThemeList != null) {
                args.putString("featureThemeList", com.google.gson.Gson().toJson(featureThemeList))
            }
            args.putSerializable("enum", enum)
            args.putSerializable("needInitData", false)
            args.putSerializable("featureOrAllType", true)
            val fragment = MovieCommonFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
