/*
 * Shows a recommended-movie list in a pull-to-refresh RecyclerView whose multi-type adapter draws
 * banners, tips, source lists, watch-time summaries and movie rows. The fragment keeps its own
 * items list next to the adapter's rows and holds the banner at index 0 of both. The loads shown
 * here run in IO or Default coroutines and switch to the main thread before they touch the
 * adapter. EventBus events, received from onCreate to onDestroy, start banner reloads, source
 * reloads and watch-time updates. onViewCreated must run before the other calls, since it creates
 * the adapter and the smooth scroller they use.
 */
package unnamed

import unnamed.ListTypeAdapter as MultiTypeAdapter

import af.widget.stickheader.StickyHeadersLinearLayoutManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentMovieHomeBinding
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import unnamed.WeekGiftHelper.INSTANCE as WeekGiftHelper
import unnamed.AdapterClickListener as RecommendItemListener
import unnamed.MovieItem as RecommendItem
import unnamed.MovieItemBinder as RecommendItemBinder
import unnamed.StringUtils as StringUtil
import unnamed.TopSmoothScroller as SmoothScroller

class MovieRecommendFragment : LazyLoadFragment<FragmentMovieHomeBinding>() {

    /**
     * Created in onViewCreated, and read by refreshData, onResume and the banner path, so those
     * calls depend on the view having been set up.
     */
    internal lateinit var mAdapter: MultiTypeAdapter
    private lateinit var linearLayoutManager: StickyHeadersLinearLayoutManager<Any>
    private lateinit var smoothScroller: SmoothScroller

    /**
     * Raised by loadNextPage before each small-video load starts.
     */
    internal var pageIndex = INITIAL_INDEX
    internal var watchTimeEnabled = false
    /**
     * Epoch milliseconds of the last accepted refreshData call; the starting 0 lets the first call
     * through.
     */
    private var lastRefreshTime: Long = 0L

    internal var hasLoaded: Boolean = false
    /**
     * The fragment's own row model, kept apart from mAdapter.dataList; showBannerData locks it
     * while editing.
     */
    internal var items = ArrayList<Any>()
    /**
     * A single BannerItem instance is reused, and each banner load clears and refills its list.
     */
    internal var bannerItem: BannerItem = BannerItem(ArrayList())
    internal var tipItem: TipItem = TipItem(ArrayList())
    internal var footerItem: SourceList = SourceList(ArrayList())
    internal val pendingItems = ArrayList<Any>()
    /**
     * Last summary built by updateWatchTime; it stays null until that runs.
     */
    internal var watchTimeItem: WatchTimeItem? = null

    internal var nextPage = 1
    private val pageSize = 3

    /**
     * Left empty, because loads start from onResume, onViewStateRestored and the banner call in
     * onViewCreated.
     */
    override fun onLazyLoad() {
    }

    fun refreshData() {
        val now = System.currentTimeMillis()
        // ignore refresh requests that come in less than a second apart
        if (now - lastRefreshTime > 1000) {
            // onViewStateRestored and onResume can both call this when a view returns. For calls
            // at 5000 ms and 5600 ms, only the first runs.
            lastRefreshTime = now
            Timber.d("refreshData called")
            binding.refreshLayout.isRefreshing = true

            // Clears the adapter's loading flag before the reload starts on IO.
            mAdapter.getStatus().setLoading(false)
            lifecycleScope.launch(Dispatchers.IO) {
                loadMovieRecommendData(this@MovieRecommendFragment, true)
            }
        }
    }

    fun showBannerData() {
        // With no access, no banner is fetched and the list stays as it is.
        if (AppConfigHelper.isMetaAuthNoAccesss()) {
            return
        }

        Timber.d("showDiffBannerData() called")

        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val list = VideoDataRepository.getMetaBannerList()
                Timber.d("loadDiffBannerData onResume youtubeSourceList: ${list.size}")
                // An empty result keeps whatever banner is already shown.
                if (list.isEmpty()) return@launch

                // The banner always lives at index 0 of items. The old one is dropped first so
                // that refreshing never stacks two banners. items is locked, as a refresh
                // (MovieRecommendDataLoader, on IO) rebuilds it at the same time.
                synchronized(items) {
                    if (items.size > 0 && items[0] is BannerItem) {
                        items.removeAt(0)
                    }

                    bannerItem.list.clear()
                    bannerItem.list.addAll(list)
                    items.add(0, bannerItem)
                }

                withContext(Dispatchers.Main) {
                    // If the adapter already has rows, the banner replaces row 0 when that row is
                    // a banner and is inserted there otherwise, and then the list scrolls up. An
                    // empty adapter just gets the banner as its first row.
                    if (mAdapter.dataList.size > 0) {
                        val showedBannnerItem = mAdapter.getItem(0) is BannerItem
                        Timber.d("showedBannnerItem: $showedBannnerItem")
                        if (showedBannnerItem) mAdapter.setItem(0, bannerItem) else mAdapter.addItem(0, bannerItem)

                        MovieRecommendFragment.scrollToTop(this@MovieRecommendFragment)
                    } else {
                        mAdapter.addItem(bannerItem)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the subscribers get events for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBannerShowEvent(event: BannerShowEvent) {
        showBannerData()
    }

    override fun onResume() {
        super.onResume()

        if (isVisible()) {
            // Refreshes only when at most two rows are shown. Under isMetaAuthReject, 1 row skips
            // and 0 rows refresh. Otherwise 0, 1 or 2 rows refresh, and 3 rows skip.
            if (mAdapter.getItemCount() <= 2) {
                if (AppConfigHelper.isMetaAuthReject()) {
                    if (mAdapter.getItemCount() > 0) {
                        Timber.d("onResume: list already filled")
                    } else {
                        refreshData()
                    }
                } else {
                    refreshData()
                }

            }
        }

        // Runs on every resume, whether or not a refresh started above.
        lifecycleScope.launch(Dispatchers.Default) {
            loadDataOnResume(this@MovieRecommendFragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onUpdateSourceEvent(event: RemoteSourceChangedEvent) {
        Timber.d("onUpdateSourceEvent")
        lifecycleScope.launch {
            loadDataOnUpdate(this@MovieRecommendFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = RecommendItemListener(this)

        mAdapter = MultiTypeAdapter(ArrayList<Any>())
        // Each row class gets a binder and a diff callback, except RecommendItem and BottomItem,
        // which register with null.
        mAdapter.register(WatchTimeItem::class.java, WatchTimeBinder(), WatchTimeBinder.DiffCallback())
        mAdapter.register(RecommendItem::class.java, RecommendItemBinder(listener), null)
        mAdapter.register(SourceItem::class.java, SourceItemBinder(), SourceItemBinder.DiffCallback())
        mAdapter.register(SourceList::class.java, SourceListBinder(), SourceListBinder.DiffCallback())
        mAdapter.register(TipItem::class.java, TipItemBinder(), TipItemBinder.DiffCallback())
        mAdapter.register(BannerItem::class.java, BannerBinder(), BannerBinder.DiffCallback())
        mAdapter.register(BottomItem::class.java, BottomItemBinder(), null)
        mAdapter.register(ItemListWrapper::class.java, ItemListWrapperBinder(listener), ItemListWrapperBinder.DiffCallback())

        linearLayoutManager = StickyHeadersLinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager

        binding.recyclerView.adapter = mAdapter

        val spans = arrayOf(1, 8, 18, 30)
        val scrollListener = ScrollLoadListener(this, spans)
        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.refreshLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd))
        binding.refreshLayout.setOnRefreshListener(DataLoadListener(this, 1))
        mAdapter.getStatus().setEmptyText(StringUtil.defaultText)
        // Starts with no more pages and no refresh in progress.
        mAdapter.getStatus().hasMore = false
        mAdapter.getStatus().refreshing = false

        binding.btnTop.setOnClickListener(ScrollTopClickListener(this))

        // Must exist before scrollToTop runs, and the banner load started next can reach it.
        smoothScroller = SmoothScroller(requireContext())
        showBannerData()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If onResume also requests a refresh within 1000 ms, the gate in refreshData drops it.
        refreshData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWatchTime(event: WatchTimeEvent) {
        // Ignored until watchTimeEnabled is set.
        if (watchTimeEnabled) {
            lifecycleScope.launch(Dispatchers.Default) {
                watchTimeItem = WeekGiftHelper.buildWeekSummary()
                Timber.d("updateWatchTime: %s", watchTimeItem)

                val summary = watchTimeItem
                if (summary != null) {
                    try {
                        var findHolder: WatchTimeItem? = null
                        // Only the first WatchTimeItem in items is replaced. With none, both lists
                        // stay as they are, though watchTimeItem still holds the new summary.
                        for (i in items) {
                            if (i is WatchTimeItem) {
                                findHolder = i
                                break
                            }
                        }

                        if (findHolder != null) {
                            val findIndex = mAdapter.indexOfItem(findHolder)
                            // A position of 0 or below leaves both lists unchanged.
                            if (findIndex > 0) {
                                items.remove(findHolder)
                                // items gets the summary appended at its end, while the adapter
                                // swaps it in at findIndex.
                                items.add(summary)

                                withContext(Dispatchers.Main) {
                                    mAdapter.setItem(
                                        findIndex,
                                        summary
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }


    /** How many small-video pages a load may step through while the source returns none. */
    internal val totalPages: Int
        get() = pageSize

    /** The first rows of a load arrived: the scroll listener may now ask for more pages. */
    fun refreshItems() {
        hasLoaded = true
        mAdapter.getStatus().setLoading(false)
    }

    /**
     * Instance shortcut to the companion function.
     */
    fun loadNextPage() = loadNextPage(this)

    companion object {
        const val INITIAL_INDEX = 0
        fun loadNextPage(fgm: MovieRecommendFragment) {
            if (AppConfigHelper.isMetaAuthNoAccesss()) {
                return
            }
            // Without access, the function returns before this line and the index stays put.
            // Otherwise the index is raised before the IO load starts, so from INITIAL_INDEX 0 the
            // first call gives 1.
            fgm.pageIndex++
            fgm.lifecycleScope.launch(Dispatchers.IO) {
                Logic_VideoData.loadSmallVideoData(fgm)
            }
        }

        fun scrollToTop(fgm: MovieRecommendFragment) {
            // Targets adapter position 0, where the banner sits; the layout manager is
            // null-checked before scrolling.
            fgm.smoothScroller.targetPosition = INITIAL_INDEX
            fgm.binding.recyclerView.layoutManager?.startSmoothScroll(fgm.smoothScroller)
        }
    }
}
