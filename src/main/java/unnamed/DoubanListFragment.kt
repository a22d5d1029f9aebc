/*
 * Shows a three-column grid of Douban search results that can be filtered and paged. setupViews
 * builds the adapter, the theme tab row and one header indicator row per filter list, and seeds
 * selectedFilters with the first label of each list. The tab adapters are given this fragment.
 * reloadData and the load-more listener both call fetchData, which turns mCurrentTheme and
 * selectedFilters into a query string. fetchData then requests the page on the IO dispatcher,
 * parses it with Gson and adds the results to the adapter on the main thread. setupViews must run
 * before any fetch, because fetchData reads its lateinit fields.
 */
package unnamed

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentCommonBinding
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import app.popup.DoubleClickListener
import unnamed.NewDoubanResult as DoubanResult
import unnamed.DoubanItem as DoubanSubject

class DoubanListFragment : LazyLoadFragment<FragmentCommonBinding>() {
    lateinit var mAdapter: ItemAdapter
    lateinit var gridLayoutManager: GridLayoutManagerWrapper
    /**
     * Zero-based page index; fetchData multiplies it by 20 to get the start offset.
     */
    var page = 0
    lateinit var statusLayoutManager: StatusLayoutManager
    /**
     * Entry 0 means "no theme": while mCurrentTheme equals it, fetchData sends no theme tag.
     */
    lateinit var mThemeList:ArrayList<String>
    lateinit var mCurrentTheme:String
    /**
     * Keyed by query parameter name. The LinkedHashMap keeps insertion order, so the header rows
     * appear in the order they are added below.
     */
    val filters = LinkedHashMap<String, List<String>>()
    /**
     * Current label per filter key, which fetchData reads on every request.
     */
    val selectedFilters = HashMap<String, String>()
    /**
     * The list the adapter is created with; onResume reads its size to decide whether to load.
     */
    var items = ArrayList<DoubanSubject>()
    lateinit var smoothScroller: TopSmoothScroller
    fun setupViews() {
        mAdapter = ItemAdapter(items)
        // Load-more stays off until the first successful response turns it on.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        binding.refreshLayout.isEnabled = true
        binding.refreshLayout.setOnRefreshListener { reloadData() }
        mAdapter.loadMoreModule.setOnLoadMoreListener { fetchData(false) }
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        gridLayoutManager = GridLayoutManagerWrapper(context, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(ItemClickListener(this))
        // The status layout wraps refreshLayout; tapping the empty page shows the loading dialog
        // and reloads.
        statusLayoutManager = StatusLayoutManager(StatusLayoutManager.Builder(binding.refreshLayout).apply {
            mDefaultLoadingBackgroundColor = ContextCompat.getColor(requireContext(), R.color.sa)
            mDefaultEmptyClickViewClickListener = object : OnEmptyClickListener {
                override fun onEmptyClick() {showLoading();reloadData()}
            }
        })
        binding.lyTop.visibility = View.VISIBLE
        // When this config list is non-empty, there is a single theme. Because it is also entry 0,
        // no theme tag is ever sent.
        if (AppConfigHelper.getOnlyFeatureAndCatalogList().isNotEmpty()){
            mThemeList = mutableListOf("动漫") as ArrayList<String>
        }else{
            mThemeList = mutableListOf("全部形式","电影","电视剧","综艺","动漫","纪录片","短片") as ArrayList<String>
        }
        mCurrentTheme = mThemeList[0]
        binding.magicTheme.visibility = View.VISIBLE
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter =
            ThemeTabAdapter(this, commonNavigator)
        binding.magicTheme.setNavigator(commonNavigator)
        // setupViews can run more than once for this fragment (onViewCreated for each new view),
        // so the filter map is rebuilt from empty rather than appended to.
        filters.clear()
        filters["genres"] = mutableListOf("全部类型","剧情","喜剧","动作","爱情","情色","科幻","动画","悬疑","惊悚","恐怖","犯罪","同性","音乐","歌舞","传记","历史","战争","西部","奇幻","冒险","灾难","武侠")
        filters["countries"] = mutableListOf("全部地区","中国大陆","欧美","美国","中国香港","中国台湾","日本","韩国","英国","法国","德国","意大利","西班牙","印度","泰国","俄罗斯","伊朗","加拿大","澳大利亚","爱尔兰","瑞典","巴西","丹麦")
        filters["year_range"] = mutableListOf("全部年代","2023","2022","2021","2020","2019","2010年代","2000年代","90年代","80年代","70年代","60年代","更早")
        filters["tags"] = mutableListOf("全部特色","经典","青春","文艺","搞笑","励志","魔幻","感人")
        filters["sort"] = mutableListOf("近期热门","标记最多","评分最高","最新上映")
        // The loop below replaces this with the first sort label, 近期热门, which fetchData maps back
        // to the same U code.
        selectedFilters["sort"] = "U"
        Timber.d(("${filters.size}"))
        // Headers are cleared first so a repeated setup does not stack a second set of filter
        // rows.
        mAdapter.removeAllHeaderView()
        for (itemValue in filters) {
            Timber.d("${itemValue.key}==${itemValue.value}")
            // Only lists with more than one label get a header row; all five lists here qualify.
            if (itemValue.value.size>1){
                val commonNavigator1 = CommonNavigator(activity)
                commonNavigator1.adapter =
                    ThemeNavigatorAdapter(itemValue.value, this, itemValue.key, commonNavigator1)
                val magicIndicator: MagicIndicator = MagicIndicator(context)
                magicIndicator.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.dpToPx(requireContext(), 30f)
                )
                magicIndicator.navigator = commonNavigator1
                magicIndicator.setPadding(AppUtils.dpToPx(requireContext(), 5f), AppUtils.dpToPx(requireContext(), 5f), AppUtils.dpToPx(requireContext(), 5f), AppUtils.dpToPx(requireContext(), 5f))
                mAdapter.addHeaderView(magicIndicator)
                // Seeding with the first label (a 全部 entry or 近期热门) makes the first request
                // unfiltered apart from its sort order.
                selectedFilters[itemValue.key] = filters[itemValue.key]!![0]
            }
        }
        binding.btnTop.setOnClickListener(object : DoubleClickListener {
            override fun onNoDoubleClick(view: View) {
                smoothScroller.targetPosition = 0
                binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        })
        smoothScroller = TopSmoothScroller(requireContext())
    }
    /** The loading dialog, as the empty page's retry shows it. */
    fun showLoading() = showLoadingDialog()

    /**
     * Load-more is disabled while a refresh runs, so a page request cannot overlap the reload.
     */
    fun reloadData() {
        binding.refreshLayout.isRefreshing = true
        mAdapter.loadMoreModule.isEnableLoadMore = false
        fetchData(true)
    }

    /**
     * The empty-list check ensures returning to a filled screen keeps its pages.
     */
    override fun onResume() {
        super.onResume()
        // This reloads only a visible, empty list with no load (onLazyLoad's just above) running,
        // so returning to a filled screen keeps its pages.
        if (isVisible && items.size == 0 && !binding.refreshLayout.isRefreshing) {
            Timber.d("onResume初始化数据")
            reloadData()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewCreated has already set this view up (its list has the adapter) and onLazyLoad
        // loads it, so this is done here only for a view that has no adapter yet.
        if (binding.recyclerView.adapter == null) {
            setupViews()
            reloadData()
        }
    }

    override fun onLazyLoad() {
        Timber.d("${javaClass.simpleName},onLazyLoad")
        reloadData()
    }
    /**
     * With refresh true, this clears the list and loads page 0; with false, it appends the next
     * page.
     */
    fun fetchData(refresh: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (refresh) {
                page = 0
                // The old results are cleared before the request, so the grid is empty while the
                // first page loads.
                mAdapter.setList(ArrayList())
            } else {
                page++
            }

            // For example, page 2 gives start=40. The range parameter is fixed at 0,10.
            val offset = page * 20
            var apiUrl = AppConfigHelper.getDoubanBaseUrl() + "j/new_search_subjects?range=0,10&start=$offset"
            var tag = ""
            if (mCurrentTheme!=mThemeList[0]) {
                tag = "$mCurrentTheme"
            }
            // Theme 电影 with tag 经典 gives tag "电影,经典"; with no theme, the tag is just 经典.
            if (selectedFilters.containsKey("tags")&&selectedFilters["tags"]!="全部特色"){
                if (tag.isNotEmpty()){
                    tag += ","+selectedFilters["tags"]
                }else{
                    tag = selectedFilters["tags"].toString()
                }
            }
            // A trailing & is added after each parameter and stripped once at the end.
            apiUrl += "&tags="+ URLEncoder.encode(tag,"utf-8")+'&'
            for (entry in selectedFilters.entries) {
                Timber.d("${entry.key}==${entry.value}")
                if (entry.value.isBlank()) continue
                // Any 全部 label means no filter for that key, so no parameter is sent.
                if (entry.value == "," || entry.value.contains("全部")) continue
                // Tags were already merged into the tags parameter above.
                if (entry.key == "tags") continue
                if (entry.key == "year_range") {
                    var year = entry.value
                    if (year.contains("全部")){
                        year = ""
                    }else if (year.contains("更早")){
                        // Anything earlier than the 60年代 decade becomes the range 1 to 1959.
                        year = "1,1959"
                    }else if (year.contains("年代")){
                        // A decade label such as "90年代" becomes the range "1990,1999"
                        year = year.replace("年代","")
                        // Two-digit decades get a 19 prefix, so 90 becomes 1990. 2010年代 and 2000年代
                        // already have four digits, so 2010 gives 2010,2019.
                        if (year.length==2){
                            year = "19"+year
                        }
                        // If parsing fails, year is set to empty, so no year_range parameter is
                        // added.
                        year = try {
                            val startYear = Integer.parseInt(year);
                            val endYear = startYear + 9;
                            "$startYear,$endYear"
                        } catch (e:Exception) {
                            ""
                        }
                    }else{
                        // A single year such as 2021 becomes the range 2021,2021.
                        year+=","+year
                    }
                    if(year.isNotEmpty()){
                        apiUrl += entry.key + "=" + year+ "&"
                    }
                } else {
                    if (entry.key == "sort") {
                        // Sort labels map to one-letter codes; a label not listed here adds no
                        // sort parameter.
                        when (entry.value) {
                            "评分最高" -> apiUrl += entry.key + "=S&"
                            "标记最多" -> apiUrl += entry.key + "=T&"
                            "最新上映" -> apiUrl += entry.key + "=R&"
                            "近期热门" -> apiUrl += entry.key + "=U&"
                        }
                    } else {
                        // Other keys, such as genres and countries, send their label URL-encoded.
                        apiUrl += entry.key + "=" + URLEncoder.encode(entry.value, "utf-8") + "&"
                    }
                }
            }
            // With every filter at 全部, the URL ends in "&tags=&" and loses only that final &.
            if (apiUrl.endsWith("&")) {
                apiUrl = apiUrl.substring(0, apiUrl.length - 1)
            }
            Timber.d(apiUrl)

            statusLayoutManager.showSuccessLayout()

            // execute() blocks, so the request and the Gson parse run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                try {
                    val response = OkHttpClient().newCall(Request.Builder().url(apiUrl).build())
                      .execute()


                    val json = response.body?.string()
                    Timber.d(json)
                    val data = com.google.gson.Gson().fromJson(
                      json,
                      DoubanResult::class.java
                    )
                    // Views may only be touched on the main thread, so UI updates are posted back
                    // to it through the fragment's scope.
                    this@DoubanListFragment.lifecycleScope.launch(Dispatchers.Main) {
                        statusLayoutManager.showSuccessLayout()
                        binding.refreshLayout?.run {
                            if (refresh) {
                                isRefreshing = false
                            }
                            // Once any page succeeds, load-more is enabled so the next page can be
                            // requested.
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                        // If the parsed result has no data list, nothing is appended, but the
                        // spinner and dialog still close.
                        data.data?.let { mAdapter.addData(it) }
                        this@DoubanListFragment.hideLoadingDialog()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    this@DoubanListFragment.lifecycleScope.launch(Dispatchers.Main) {
                        binding.refreshLayout?.run {
                            if (refresh) {
                                isRefreshing = false
                            } else {
                                // Rolling page back means the next load-more asks for the same
                                // offset again; a failed refresh stays at page 0.
                                page--
                                mAdapter.loadMoreModule.loadMoreFail()
                            }
                        }
                    }
                    this@DoubanListFragment.hideLoadingDialog()
                }
            }

        }
    }
}
