/*
 * A search screen that is opened with a keyword and shows results from several sources in a
 * three-column list. start launches the screen and reports the keyword to the analytics listeners.
 * onCreate sets up the list, pull-to-refresh, status layout and search bar, and loads the native
 * ad positions and shorts source ids once. searchData works off the main thread: it checks
 * permission, resets the list on the main thread, then searches each id in shortsSources in turn
 * and sends each result to a UI task chosen by its source. The keyword field is shared state:
 * results and the final cleanup are applied only while it still equals the keyword that search
 * began with, so starting a newer search silences an older one.
 */
package app.search

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.popup.DoubleClickListener
import anime.free.hd.R
import com.mancj.materialsearchbar.MaterialSearchBar
import ggg.dd.databinding.ActivitySearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AnalyticsEvents
import unnamed.AnalyticsHub
import unnamed.AppConfigHelper
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CallbackRouter
import unnamed.DataLoadListener
import unnamed.DeviceIds
import unnamed.LoadMoreListener
import unnamed.NativeAdCallback
import unnamed.NativeAdHelper
import unnamed.NativeAdIndexCallback
import unnamed.SearchAdapter
import unnamed.MediaOption
import unnamed.checkSearchPermission
import unnamed.SearchResumeTask
import unnamed.SearchStateUpdateTask
import unnamed.SearchTextListener
import unnamed.ShortVideoUpdateTask
import unnamed.ShortsSourceLoadTask
import unnamed.StatusClickListener
import unnamed.StatusLayoutManager
import unnamed.SuggestionClickListener
import unnamed.Video

/**
 * The activity is its own search bar action listener, and it is the double-click listener for both
 * entry views set up in onCreate.
 */
class SearchActivity : BaseActivity(), MaterialSearchBar.OnSearchActionListener,DoubleClickListener{

    companion object{
        /** The older Java callers reach the companion as this static field. */
        @JvmField val companion = this

        /**
         * The activity is started before any analytics work, so the event reporting below cannot
         * stop the screen from opening.
         */
        fun start(context: Context, key: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("key",key)
            context.startActivity(intent)

            val paramsMap = HashMap<String, String>()
            paramsMap["Device_ID"] = DeviceIds.getUniqueDeviceId()
            paramsMap["search_key"] = key
            paramsMap["DAY"] = AppUtils.helper.today()

            val clients = AnalyticsHub.listeners
            if (clients != null) {
                // An exception from any listener is dropped here; it ends the loop, so the
                // listeners after it miss the event, but it never reaches the caller.
                try {
                    if ("SEARCH_KEY".startsWith("LANGUAGE")) {
                        clients[clients.size - 1].onEvent("SEARCH_KEY", paramsMap)
                    } else {
                        for (client in clients) {
                            client.onEvent("SEARCH_KEY", paramsMap)
                        }
                    }
                }catch (e:Exception){}
            }
        }
    }

    /**
     * Assigned in createContentView; every later use of binding relies on that having run first.
     */
    lateinit var binding : ActivitySearchBinding

    override fun createContentView(): View {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding.root
    }

    lateinit var adapter: SearchAdapter
    /**
     * This is a second name for adapter: reading or writing it goes to the same backing field,
     * which is set once in onCreate.
     */
    var mCommonAdapter: SearchAdapter
        get() = adapter
        set(value) { adapter = value }
    lateinit var layoutManager: GridLayoutManagerWrapper
    lateinit var refreshHelper: StatusLayoutManager
    /**
     * Source ids searched in list order; searchData merges in new ids from config without creating
     * duplicates.
     */
    val shortsSources = ArrayList<Long>()
    /**
     * Result counts at which a native ad is requested, read from config in onCreate.
     */
    val nativeUnitIndexes = ArrayList<Int>()
    /**
     * Keeps the first result seen for each id from source 100; later results with the same id do
     * not replace it.
     */
    @JvmField var sourceById = HashMap<String, Video>()
    @JvmField val shortVideos = ArrayList<Video>()
    var pending = ArrayList<Video>()
    var keyword:String? = null
    @JvmField var contentView: View? = null
    /**
     * True from the start of a search until its completion step runs with the keyword unchanged.
     */
    var searchStarted = false

    fun searchData(keyword:String) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                showLoading()
            }
            // When this check fails, the code waits 2 seconds, then clears the list and hides
            // loading on the main thread, and no source is searched.
            val ready = checkSearchPermission()
            Timber.d("search ready: $ready")
            if (!ready) {
                delay(2000)
                lifecycleScope.launch {
                    binding.refreshLayout.isRefreshing = false
                    mCommonAdapter.setList(ArrayList())
                    lifecycleScope.launch(block = SearchStateUpdateTask(this@SearchActivity))
                    hideLoading()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                Timber.d("start search")
                launchChildModel(10L, "1")
                searchStarted = true
                lifecycleScope.launch(block = SearchStateUpdateTask(this@SearchActivity))
                // The adapter is emptied before any result is collected, so results from an
                // earlier keyword never mix with the new ones.
                mCommonAdapter.reset()
                mCommonAdapter.setList(ArrayList())
                // Set on the main thread before collection starts; every later check compares the
                // field against this function's keyword parameter.
                this@SearchActivity.keyword = keyword
                if (AppConfigHelper.isMetaAuthAccess()) {
                    Timber.d(AppConfigHelper.getShortsSourceList().toString())
                    // Only ids not already present are added: with shortsSources [1, 2] and config
                    // [2, 3], only 3 is added, giving [1, 2, 3].
                    val newSources = AppConfigHelper.getShortsSourceList().filter { it !in shortsSources }
                    // addAll counts as a change even when empty, which breaks a search still iterating the list
                    if (newSources.isNotEmpty()) shortsSources.addAll(newSources)
                }
                binding.searchBar.disableSearch()
            }
            // Counts only results from ordinary sources, meaning not a shorts source and not 100,
            // that pass the keyword check; it chooses between the first-result and append tasks
            // and decides ad positions.
            var count = 0
            // flatMapConcat searches the sources one after another, so the search for the second
            // id starts only after the first id's flow ends. The catch on each source ends only
            // that source's flow, and the next source still runs.
            shortsSources.asFlow()
                .flatMapConcat { sourceId ->
                    Timber.d("${AppConfigHelper.getSourceText(sourceId)}")
                    AppConfigHelper.getSource(sourceId)!!.search(1, keyword, MediaOption(value = 0))
                        .catch { e -> Timber.d("source $sourceId: $e") }
                }
                .onCompletion {
                    lifecycleScope.launch {
                        if (this@SearchActivity.keyword == keyword) {
                            binding.refreshLayout.isRefreshing = false
                            hideLoading()
                            searchStarted = false
                            onResultsUpdated()
                        } else {
                            Timber.d("keyword changed")
                        }
                    }
                }
                .distinctUntilChanged()
                .collect {
                    // Results from a search whose keyword has been replaced are ignored, but that
                    // flow still runs to its end.
                    if (this@SearchActivity.keyword == keyword) {
                        val shortSource = AppConfigHelper.getShortsSourceList()
                        // The check uses the current config list, not the shortsSources snapshot
                        // being iterated.
                        if (shortSource.contains(it.source)) {
                            //短视频
                            Timber.d(it.toString())
                            shortVideos.add(it)
                            lifecycleScope.launch(block = ShortVideoUpdateTask(this@SearchActivity))
                        } else if (it.source == 100L){
                            if (!sourceById.containsKey(it.id)){
                                sourceById[it.id] = it
                            }
                            lifecycleScope.launch(Dispatchers.Main, block = SourceResultTask(this@SearchActivity, it))
                        }else {
                            // For example, with nativeUnitIndexes [3, 8], result 0 goes to
                            // FirstResultTask, results 1 and 2 are appended, and result 3 is
                            // appended with an ad requested at index 3. Count 0 never gets an ad,
                            // even if 0 is listed.
                            when(count){
                                0 -> {
                                    lifecycleScope.launch(Dispatchers.Main, block = FirstResultTask(this@SearchActivity, it))
                                }
                                else -> {
                                    lifecycleScope.launch(Dispatchers.Main, block = AppendResultTask(this@SearchActivity, it))
                                    // collect runs on the IO dispatcher, so each UI update is
                                    // handed to a task launched on Main.
                                    if (nativeUnitIndexes.contains(count)){
                                        Timber.d("native ad at $count")
                                        //展示信息流广告
                                        NativeAdHelper.show(
                                            lifecycleScope,
                                            binding.root,
                                            NativeAdCallback(this@SearchActivity),
                                            NativeAdIndexCallback(this@SearchActivity, count)
                                        )
                                    }
                                }
                            }
                            count++
                        }
                    }
                }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // If the extra is missing, toString turns null into the text "null", and that becomes the
        // keyword.
        keyword = intent.getStringExtra("key").toString()
        binding.searchBar.findViewById<TextView>(R.id.r1).setText(keyword)
        // The adapter must exist before the load-more module and the RecyclerView setup below use
        // it.
        mCommonAdapter = SearchAdapter(LoadMoreListener(this,7))

        // The first entry view appears only when config is not in its no-access mode and the
        // source exists; the second entry view also needs a non-empty watch source list.
        val isShowDouban = !AppConfigHelper.isMetaAuthNoAccesss() && AppConfigHelper.hasDoubanSource()
        binding.lyDouban.visibility = if (isShowDouban) View.VISIBLE else View.GONE

        val isShowSmall = !AppConfigHelper.isMetaAuthNoAccesss() && !AppConfigHelper.getMetaWatchSourceList().isNullOrEmpty()
        binding.lySmallVideo.visibility = if (isShowSmall) View.VISIBLE else View.GONE


        layoutManager = GridLayoutManagerWrapper(this,3)
        binding.recyclerView.layoutManager = layoutManager
        binding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        binding.refreshLayout.setOnRefreshListener(CallbackRouter(this,8))
        mCommonAdapter.loadMoreModule.setOnLoadMoreListener(DataLoadListener(this,9))
        // With all three flags off, the load-more listener set above does not fire until something
        // turns load-more back on.
        mCommonAdapter.loadMoreModule.isAutoLoadMore = false
        mCommonAdapter.loadMoreModule.isEnableLoadMore = false
        mCommonAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        binding.recyclerView.adapter = mCommonAdapter
        val statusBuilder = StatusLayoutManager.Builder(binding.refreshLayout)
        statusBuilder.backgroundColor = ContextCompat.getColor(this, R.color.sa)
        statusBuilder.listener = StatusClickListener(this)
        refreshHelper = StatusLayoutManager(statusBuilder)
        //搜索框模块初始化配置
        binding.searchBar.setSuggestionsEnabled(true)
        binding.searchBar.setOnSearchActionListener(this)
        binding.searchBar.addTextChangeListener(SearchTextListener(this))
        binding.searchBar.setSuggestionsClickListener(SuggestionClickListener(this))
        binding.lyDouban.setOnClickListener(this)
        binding.lySmallVideo.setOnClickListener(this)

        // The list is filled only while it is empty, so config positions are never added twice.
        if (nativeUnitIndexes.isEmpty()){
            nativeUnitIndexes.addAll(AppConfigHelper.getNativeUnitShowIndex())
        }
        Timber.d(nativeUnitIndexes.toString())
        if (shortsSources.isEmpty()){
            // Shorts ids are loaded on a background dispatcher only when none are known yet.
            lifecycleScope.launch(Dispatchers.Default, block = ShortsSourceLoadTask(this))
        }
    }

    override fun onNoDoubleClick(view: View?) {
        // One branch opens a web page built from the current keyword and records an analytics
        // event, and does nothing when keyword is null; the other branch launches
        // SmallVideoOpenTask.
        when(view?.id){
            R.id.ov ->{
                Timber.d("open url")
                val key = keyword
                if (key != null) {
                    val url = AppUtils.helper.buildDoubanSearchUrl(key)
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url",url)
                    intent.putExtra("title",key)
                    startActivity(intent)
                    AnalyticsEvents.trackDoubanSearch(key, "search")
                }
            }
            R.id.p1 ->{
                Timber.d("small video")
                lifecycleScope.launch(block = SmallVideoOpenTask(this))
            }
        }
    }

    /** A result was shown: the status layout follows the list. */
    fun onResultsUpdated() {
        lifecycleScope.launch(block = SearchStateUpdateTask(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, off the main thread.
        lifecycleScope.launch(Dispatchers.Default, block = SearchResumeTask(this))
    }

    override fun onButtonClicked(navigationID: Int) {
        // ID 2 closes the screen; ID 3 puts the current keyword back in the bar and leaves search
        // mode.
        if (navigationID == 2){
            finish()
        }else if (navigationID == 3){
            binding.searchBar.findViewById<TextView>(R.id.r1).setText(keyword)
            binding.searchBar.disableSearch()
        }
    }

    override fun onSearchConfirmed(text: CharSequence?) {
        // Null or blank text is ignored. Otherwise the text becomes the keyword and a new search
        // starts, and the keyword check in searchData makes any running search give way to it.
        if (!text.isNullOrBlank()){
            Timber.d(text.toString())
            keyword = text.toString()
            searchData(keyword!!)
            binding.searchBar.findViewById<TextView>(R.id.r1).setText(keyword)
            binding.searchBar.disableSearch()
        }
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        // When search mode closes, the text view is shown again with the current keyword in place
        // of whatever was typed.
        if (!enabled){
            binding.searchBar.findViewById<TextView>(R.id.r1).visibility = View.VISIBLE
            binding.searchBar.findViewById<TextView>(R.id.r1).setText(keyword)
        }
    }
}
