/*
 * Shows one source's ranked video columns as tabs above a list that holds a single column row.
 * getData pulls pages of MovieItem from the source and, when a feature title is set, keeps only
 * the item with that name. It merges each item's videos into movieTopMap under the item's name,
 * skipping duplicates. When the flow ends, updateContent copies the cached column, puts in the
 * selected key's videos and shows it as the adapter's only row. The tab navigator takes its titles
 * and count from the map's key order.
 */
package unnamed

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentTopBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import timber.log.Timber
import unnamed.DisplayUtils.dpToPx as dp2px

class MovieTopFragment : LazyLoadFragment<FragmentTopBinding>() {
    companion object

    /**
     * Set from the "enum" argument in onAttach; it picks both the data source and the feature
     * title used to filter items.
     */
    private var sourceId: Long = 0
    private lateinit var mSource: DataSource3
    private lateinit var mAdapter: BaseBinderAdapter
    private lateinit var mLayoutManager: LinearLayoutManagerWrapper
    private lateinit var statusLayoutManager: StatusLayoutManager

    /**
     * Name of the tab whose videos are shown; a refresh resets it to the map's first key whenever
     * the map holds any.
     */
    private var selectedKey = ""
    /**
     * Videos of the selected key, rebuilt on every updateContent; onResume treats an empty list as
     * the sign that nothing has loaded yet.
     */
    private var currentVideos = arrayListOf<Video>()
    /**
     * Page sent to the source, starting at 1: refresh sets it to 1, each load-more adds one, and a
     * failed load-more takes it back, so page 1 followed by a failed page 2 leaves it at 1 and the
     * next try asks for page 2 again.
     */
    private var page = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            sourceId = requireArguments().getSerializable("enum") as Long
            mSource = AppConfigHelper.getSource(sourceId)
        }
    }

    // 第一个分类的数据副本，展示时替换其视频列表
    private lateinit var mCacheVideoColumn: MovieItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more needs an adapter that implements LoadMoreModule.
        mAdapter = object : BaseBinderAdapter(arrayListOf()), LoadMoreModule {}
        mAdapter.addItemBinder(MovieItem::class.java, MultiItemView { }, null)

        mLayoutManager = LinearLayoutManagerWrapper(context)

        binding.recyclerView.layoutManager = mLayoutManager

        binding.refreshLayout.setOnRefreshListener {
            getData(true)
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener {
            getData(false)
        }
        // Load-more starts only when the user taps the footer, and not when the first page fails
        // to fill the screen.
        mAdapter.loadMoreModule.isAutoLoadMore = false
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.recyclerView.adapter = mAdapter

        statusLayoutManager = StatusLayoutManager.Builder(binding.refreshLayout).apply {
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.sa)
            listener = OnRetryClickListener {
                getData(true)
            }
        }.build()

        initMagic()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This, onLazyLoad and onResume each switch to the content layout and reload from page 1.
        statusLayoutManager.showSuccessLayout()
        getData(true)
    }

    /**
     * 第一次初始化(切换到此Fragment生效)
     */
    override fun onLazyLoad() {
        statusLayoutManager.showSuccessLayout()
        getData(true)
    }

    /**
     * 重新进入Fragment时
     */
    override fun onResume() {
        super.onResume()
        // Reloads only when the fragment is shown and no videos are on screen, so returning to a
        // filled page keeps its list.
        if (isVisible && currentVideos.size == 0) {
            statusLayoutManager.showSuccessLayout()
            getData(true)
        }
    }

    /**
     * 一级标题初始化(标签栏)
     */
    private fun initMagic() {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count follows the map, so notifyDataSetChanged must be called after the
                // map changes for the tabs to match it.
                return movieTopMap.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyPagerTitleView(context)
                // Keys are listed in insertion order, so index 0 is the first column name the
                // source returned.
                simplePagerTitleView.text = movieTopMap.map { it.key }.toList()[index]
                simplePagerTitleView.setOnClickListener {
                    // Switching tabs only re-reads the loaded map; no request is made.
                    selectedKey = movieTopMap.map { it.key }.toList()[index]
                    commonNavigator.onPageSelected(index)
                    updateContent()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.lineWidth = dp2px(context, 20f).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = dp2px2(context, 3f)
                return indicator
            }

        }
        binding.magicTheme.navigator = commonNavigator
    }

    /**
     * 请求数据
     */
    private fun getData(refresh: Boolean = false) {
        if (refresh) {
            page = 1
            movieTopMap.clear()
        } else {
            page++
        }

        // A null or blank feature title keeps every item; otherwise only the item with exactly
        // that name is kept.
        val featureTitle = AppConfigHelper.getFeatureTitleBySource(sourceId)
        var failed = false

        // The fetch runs on the IO dispatcher; catch logs the error and marks the load failed
        // instead of rethrowing, so onCompletion still updates the views.
        mSource.fetchItems(page, null, null).filterNotNull().flowOn(Dispatchers.IO).catch {
            Timber.tag("TopFragment").e(it)
            failed = true
            if (!refresh) page--
        }.onEach {
            Timber.tag("TopFragment").d("onEach page=${page}  name=${it.name}")

            if (!featureTitle.isNullOrBlank() && it.name != featureTitle) {
                Timber.tag("TopFragment").d("skip name=${it.name}")
                return@onEach
            }

            // The first item seen for a name creates its list and becomes the column template, so
            // the template is the item that most recently added a new key.
            if (!movieTopMap.containsKey(it.name)) {
                movieTopMap[it.name] = arrayListOf()
                mCacheVideoColumn = it.copy()
            }

            // Videos already in the key's list are skipped by equality, so overlapping pages add
            // no duplicates.
            for (n in it.videos) {
                if (!movieTopMap[it.name]?.contains(n)!!) {
                    movieTopMap[it.name]?.add(n)
                }
            }
        }.onCompletion {
            // onEach and onCompletion sit downstream of flowOn, so they run on the main thread. The
            // view work is launched on lifecycleScope. This block runs on success, after a caught
            // error and on cancellation alike.
            lifecycleScope.launch {
                hideLoadingDialog()
                if (refresh) {
                    binding.refreshLayout.isRefreshing = false
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    // If the map stayed empty the previous selection is kept and updateContent
                    // hides the tabs.
                    if (movieTopMap.keys.toList().isNotEmpty()) {
                        selectedKey = movieTopMap.keys.toList()[0]
                    }
                    binding.magicTheme.getNavigator().notifyDataSetChanged()
                    updateContent()
                    // The error view appears only when a failed load left no columns at all;
                    // partial results are still shown.
                    if (failed && movieTopMap.isEmpty()) statusLayoutManager.showErrorLayout()
                } else {
                    // The footer state tells the load-more module whether a tap may retry; the
                    // list is redrawn either way.
                    if (failed) mAdapter.loadMoreModule.loadMoreFail() else mAdapter.loadMoreModule.loadMoreComplete()
                    updateContent()
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun updateContent() {
        try {
            Timber.tag("TopFragment").d("updateContent")
            // With no columns the tab bar is hidden and the adapter is left as it is.
            if (movieTopMap.isEmpty()) {
                binding.magicTheme.visibility = View.GONE
            } else {
                binding.magicTheme.visibility = View.VISIBLE
                currentVideos.clear()
                val list2 = movieTopMap[selectedKey]
                if (list2 != null) currentVideos.addAll(list2)
                Timber.tag("TopFragment").d("column=${mCacheVideoColumn.name}")
                // The adapter holds at most one row: it is added once and then replaced at
                // position 0, so a tab switch swaps the whole column.
                if (mAdapter.data.isEmpty()) {
                    mAdapter.addData(mCacheVideoColumn.copy(videos = currentVideos))
                } else {
                    mAdapter.setData(0, mCacheVideoColumn.copy(videos = currentVideos))
                }
                if (currentVideos.size == 0) {
                    statusLayoutManager.showEmptyLayout()
                } else {
                    statusLayoutManager.showSuccessLayout()
                }
            }
        } catch (e: Exception) {
            // Any exception while building the row is logged and shown as the empty view.
            Timber.tag("TopFragment").e(e)
            statusLayoutManager.showEmptyLayout()
        }

    }

    /**
     * 用于管控下拉刷新和页面状态
     */
    private fun startRefresh() {
        // Shows the spinner and blocks load-more before reloading page 1; the refresh branch of
        // getData clears the spinner and enables load-more again.
        binding.refreshLayout.isRefreshing = true
        mAdapter.loadMoreModule.isEnableLoadMore = false
        getData(true)
    }

    /**
     * Insertion order sets the tab order and the default selected key; the map is cleared on
     * refresh and when the fragment is destroyed.
     */
    private val movieTopMap = LinkedHashMap<String, MutableList<Video>>()

    override fun onDestroy() {
        super.onDestroy()
        movieTopMap.clear()
    }
}

/** dp to pixels as a float, for the indicator's line height. */
private fun dp2px2(context: Context, dp: Float): Float = dp2px(context, dp).toFloat()
