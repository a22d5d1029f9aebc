/*
 * Shows a two-column grid of videos for one catalog, loaded page by page from source 2. The index
 * argument picks the list: 0 means featured videos, n means AppConfigHelper.catalogList[n - 1].
 * Loading starts through refreshData on lazy load, or on resume with an empty adapter, and
 * continues through the adapter's load-more. loadData collects the request on IO and sends every
 * result and UI change back through lifecycleScope. Items and loadedCount track what this load
 * holds, so a video already present is skipped.
 */
package unnamed

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentYouguoVideoBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import timber.log.Timber
import unnamed.ScrollTopClickListener as ScrollToTopListener
import unnamed.VideoAdapter as MovieCardAdapter
import unnamed.AdapterClickListener as ItemListener
import unnamed.YouGuoErrorToast as TaskRunnable3

/**
 * 由栏目展示视频数据的页面
 */
class YouGuoVideoListFragment : LazyLoadFragment<FragmentYouguoVideoBinding>() {
    /**
     * Read from the arguments in onAttach. 0 selects featured videos, and 1 and above map to
     * catalogList[catalogIndex - 1].
     */
    private var catalogIndex = 0
    /**
     * Page of the next request, starting at 1. A refresh resets it and a load-more raises it by
     * one.
     */
    private var page = 1
    /**
     * Raised once for each video addVideoItem adds, and zeroed on refresh.
     */
    private var loadedCount = 0
    private lateinit var layoutManager: GridLayoutManagerWrapper
    private lateinit var mAdapter: MovieCardAdapter
    private lateinit var statusLayoutManager: StatusLayoutManager
    private val source = AppConfigHelper.getSource(2L)
    /**
     * Videos added since the last refresh, which addVideoItem checks with equals to drop
     * duplicates.
     */
    private val items = mutableListOf<Any>()

    private lateinit var helper: LoadingDialog // 加载提示

    /**
     * Stays null for index 0 or for an index past the list, and then the catalog branch makes no
     * request.
     */
    private var currentCatalog: Catalog? = null

    /**
     * Filled once in onViewCreated. The empty check keeps a recreated view from adding the indexes
     * a second time.
     */
    private val nativeUnitShowIndex = ArrayList<Int>()

    /**
     * Shows the pull-to-refresh spinner and turns load-more off before page 1 is reloaded. It
     * needs onViewCreated to have set mAdapter.
     */
    fun refreshData() {
        binding.refreshLayout.isRefreshing = true
        mAdapter.loadMoreModule.isEnableLoadMore = false
        loadData(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments the index stays 0, the featured list.
        if (arguments != null) {
            this.catalogIndex = requireArguments().getInt("index")
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a visible page with no items reloads, so coming back to a filled page keeps its
        // items.
        if (isVisible) {
            if (mAdapter.data.isEmpty()) {
                statusLayoutManager.showLoadingLayout()
                refreshData()
            }
        }
    }

    fun loadData(refresh: Boolean) {
        // The load is tied to the view's lifecycle. viewLifecycleOwner throws if no view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val catalogList = AppConfigHelper.catalogList
            // Example: index 3 with five catalogs reads catalogList[2]. Index 6 leaves the
            // previous catalog in place.
            if (catalogIndex > 0 && catalogIndex - 1 < catalogList.size) {
                currentCatalog = catalogList[catalogIndex - 1]
            }
            Timber.d(currentCatalog.toString())

            if (refresh) {
                // The page counter is advanced before the request and rolled back on failure.
                page = 1
                loadedCount = 0
                items.clear()
                mAdapter.setList(ArrayList())
                statusLayoutManager.showLoadingLayout() // 显示加载布局
            } else {
                // Load-more: page 1 becomes 2 before the request is sent.
                page++
            }

            // The flow is collected off the main thread. Each UI change is relaunched on
            // lifecycleScope, which runs on the main dispatcher.
            withContext(Dispatchers.IO) {
                if (catalogIndex == 0) {
                    // Featured requests carry a media option built from the feature cache setting.
                    // Catalog requests pass null.
                    val mediaInfo = MediaOption.withValue(AppConfigHelper.getFeatureCacheMin())
                    source
                        .featuredVideos(page, mediaInfo)
                        .catch {
                            // After a failed load-more the page goes back by one, so the next
                            // attempt asks for the same page. A refresh stays on page 1.
                            if (!refresh) lifecycleScope.launch { page-- }
                            // The error toast is posted only while the fragment is visible.
                            if (this@YouGuoVideoListFragment.isVisible) {
                                activity?.runOnUiThread(
                                    TaskRunnable3(
                                        this@YouGuoVideoListFragment,
                                        0,
                                    ),
                                )
                            }
                        }.collect { movie ->
                            lifecycleScope.launch {
                                // Each emitted featured row is expanded into its videos on the
                                // main thread.
                                addMovieItem(this@YouGuoVideoListFragment, movie)
                            }
                        }
                } else {
                    // Requests the current page of the selected catalog.
                    currentCatalog?.let {
                        source
                            .catalogVideos(pg = page, catalog = it, mediaInfo = null)
                            .catch { e ->
                                if (!refresh) lifecycleScope.launch { page-- }
                                e.printStackTrace()
                                Timber.e(e.toString())
                                if (this@YouGuoVideoListFragment.isVisible) {
                                    // The network error text is shown from the main thread.
                                    lifecycleScope.launch {
                                        AnalyticsHub
                                            .showToast(
                                                resources.getString(R.string.net_error),
                                            )
                                    }
                                }
                            }.collect { video ->
                                lifecycleScope.launch {
                                    addVideoItem(this@YouGuoVideoListFragment, video)
                                }
                            }
                    }
                }

                // 收尾逻辑
                lifecycleScope.launch {
                    // Runs once collection ends, whether it finished or failed. A refresh stops
                    // the spinner, and a load-more closes the loading footer.
                    if (refresh) {
                        binding.refreshLayout.isRefreshing = false
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    // An empty adapter shows the empty layout. A non-empty one keeps the success
                    // layout that addVideoItem set.
                    if (mAdapter.data.isEmpty()) {
                        statusLayoutManager.showEmptyLayout()
                    }
                    Timber.d("数据请求完成或失败")
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // 两列网格
        layoutManager = GridLayoutManagerWrapper(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        // 初始化适配器
        val yx = ItemListener(this)
        // The adapter's item clicks go to an ItemListener that holds this fragment.
        mAdapter =
            MovieCardAdapter(yx)
        mAdapter.setList(ArrayList())
        binding.recyclerView.adapter = mAdapter

        // 设置状态布局
        statusLayoutManager =
            StatusLayoutManager
                .Builder(binding.refreshLayout)
                .setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.sa),
                ).setListener(RetryListener(this))
                .build()

        binding.btnTop.setOnClickListener(
            ScrollToTopListener(this),
        )

        helper = LoadingDialog(requireContext())

        binding.refreshLayout.setColorSchemeColors(
            Color.rgb(
                47,
                223,
                189,
            ),
        )

        // Pull-to-refresh, load-more and the status layout's retry go to listener classes that are
        // given this fragment. The 3 is passed to them unchanged.
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, 3))

        mAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(this, 3)) // 设置加载更多监听器
        // Load-more starts by itself near the end of the list, but not while the first page does
        // not fill the screen.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        if (nativeUnitShowIndex.isEmpty()) {
            nativeUnitShowIndex.addAll(AppConfigHelper.getNativeUnitShowIndex())
        }
        // The scroll listener is given this fragment and is added after the index list is filled.
        binding.recyclerView.addOnScrollListener(
            ScrollListener(
                this,
            ),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The first visible display starts loading through refreshData.
     */
    override fun onLazyLoad() {
        refreshData()
    }

    /** A featured row: its videos join the grid. */
    private fun addMovieItem(fragment: YouGuoVideoListFragment, movie: MovieItem) {
        // A row without videos adds nothing.
        movie.videos.forEach { addVideoItem(fragment, it) }
    }

    /** One video joins the grid, unless this load already holds it. */
    private fun addVideoItem(fragment: YouGuoVideoListFragment, video: Video) {
        // The duplicate check scans every video loaded since the last refresh and compares with
        // equals.
        if (fragment.items.contains(video)) return
        fragment.items.add(video)
        fragment.loadedCount++
        fragment.mAdapter.addData(video)
        // Each added video switches the status layout from loading or empty to the content.
        fragment.statusLayoutManager.showSuccessLayout()
    }

    companion object {
        /**
         * Index value that selects the featured list in loadData.
         */
        const val DEFAULT_INDEX = 0
    }
}
