/*
 * Shows a paged list of movie items for one feature id, which is read from the arguments or saved
 * state under the "enum" key. onViewCreated builds the adapter, with binders for four item types,
 * and the sticky-header layout manager. onResume reads that adapter, so it relies on onViewCreated
 * having run first, and starts the first load when the list is empty. loadVideos collects one page
 * from the feature's source on IO into temporary lists, then on completion fills the adapter and
 * schedules native units at the recorded positions. The page counter is shared state: reset to 1
 * on refresh, advanced otherwise, and rolled back when a non-refresh load fails.
 */
package unnamed

import unnamed.ListTypeAdapter as BaseBinderAdapter

import af.widget.stickheader.StickyHeadersLinearLayoutManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentCommonListBinding
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdapterClickListener as ItemClickHandler
import unnamed.MediaOption as CacheOption

class MovieAllFeatureFragment : LazyLoadFragment<FragmentCommonListBinding>() {

    /**
     * Selects the data source through AppConfigHelper.getSource and falls back to DEFAULT_FLAG
     * when no value was supplied.
     */
    var featureId: Long = DEFAULT_FLAG.toLong()
    lateinit var adapter: BaseBinderAdapter
    lateinit var layoutManager: StickyHeadersLinearLayoutManager<Any>
    /**
     * One-based page number, changed on the main thread inside loadVideos and decremented in its
     * error path.
     */
    var page = 1
    lateinit var loader: LoadingDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking arguments first keeps requireArguments from throwing when the fragment was
        // created without a bundle.
        if (arguments != null && requireArguments().containsKey("enum")) {
            featureId = requireArguments().getLong("enum", DEFAULT_FLAG.toLong())
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads only when the fragment is visible and nothing is shown yet, so returning to a
        // filled list does not reload it.
        if (isVisible) {
            if (adapter.data.isEmpty()) {
                loadVideos(true)
            }
        }
        lifecycleScope.launch {
            refreshState(this@MovieAllFeatureFragment)
        }
        lifecycleScope.launch(
            (Dispatchers.Default)
        ) {
            loadCache(this@MovieAllFeatureFragment)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key as the argument so that onViewStateRestored can read it back.
        outState.putLong("enum", featureId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickHandler = ItemClickHandler(this)
        val items = ArrayList<Any>()
        adapter = BaseBinderAdapter(items)
        adapter.addItemBinder(MovieItem::class.java, MovieItemBinder(clickHandler), null)
        adapter.addItemBinder(VideoList::class.java, VideoListBinder(clickHandler), null)
        adapter.addItemBinder(ItemListWrapper::class.java, ItemListWrapperBinder(), ItemListWrapperBinder.DiffCallback())
        adapter.addItemBinder(SectionItem::class.java, SectionItemBinder(), null)
        layoutManager = StickyHeadersLinearLayoutManager<Any>(this.context)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setColorSchemeResources(anime.free.hd.R.color.bx)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, 2))
        // Load-more starts disabled, and loadVideos turns it off again while a page is loading.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.isAutoLoadMore = true
        adapter.loadMoreModule.isEnableLoadMore = false
        this.loader = LoadingDialog(requireContext())
        binding.btnTop.setOnClickListener(ScrollTopClickListener(this))
        binding.btnTop.setVisibility(View.VISIBLE)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        bundle?.let {
            // A restored bundle overrides the argument value, and a missing key falls back to
            // DEFAULT_FLAG.
            featureId = it.getLong("enum", DEFAULT_FLAG.toLong())
        }
    }

    override fun onLazyLoad() {
    }

    fun loadVideos(isRefresh: Boolean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val hasNativeUnits =
                AppConfigHelper.getNativeUnitShowIndex().isNotEmpty()
            // View and adapter changes are switched to Main. A refresh clears the list and sets
            // page to 1, while a load-more moves page from, for example, 2 to 3.
            withContext(Dispatchers.Main) {
                if (isRefresh) {
                    adapter.setList(ArrayList<Any>())
                    page = 1
                } else {
                    page++
                }
                binding.refreshLayout.setRefreshing(true)
                adapter.loadMoreModule.isEnableLoadMore = false
            }
            val tempList = ArrayList<MovieItem>()
            val unitPositions = ArrayList<Int>()
            val featureCacheMin = AppConfigHelper.getFeatureCacheMin()
            var count = 0
            val source = AppConfigHelper.getSource(featureId)
            // Upstream emission runs on IO through flowOn, while collection runs in
            // lifecycleScope.
            source.loadPage(page, CacheOption.of(featureCacheMin))
                .catch {
                    lifecycleScope.launch {
                        // A failed load-more rolls the page back, from 3 to 2 for example, so the
                        // next attempt asks for the same page again.
                        if (!isRefresh) page--
                        lifecycleScope.launch {
                            refreshState(this@MovieAllFeatureFragment)
                        }
                    }
                }
                .onEach { movieItem ->
                    if (movieItem != null && !movieItem.name.isNullOrBlank()) {
                        // Only non-null items with a non-blank name are counted, so skipped
                        // entries do not shift unit positions.
                        count++
                        tempList.add(movieItem)
                        // Remember the item counts at which native units are shown
                        if (hasNativeUnits && (count == 1 || count == 7 || count == 13 || count == 20)) {
                            unitPositions.add(count)
                        }
                    }
                }
                .onCompletion {
                    lifecycleScope.launch {
                        lifecycleScope.launch {
                            refreshState(this@MovieAllFeatureFragment)
                        }
                        // Fewer than three items, including none, are merged into one VideoList of
                        // all their videos and appended. Three or more replace the list.
                        if (tempList.size < 3) {
                            val videoList = ArrayList<Video>()
                            for (movie in tempList) {
                                videoList.addAll(movie.videos)
                            }
                            adapter.addData(VideoList(videoList))
                        } else {
                            adapter.setList(tempList)
                        }
                        // The first lambda requests ad removal with a ResetAdapterAction, and the
                        // second inserts native units on IO at the recorded positions.
                        SnackbarUtil.show(lifecycleScope, binding.root, {
                            this@MovieAllFeatureFragment.requestRemoveAd(ResetAdapterAction(this@MovieAllFeatureFragment))
                        }) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                insertNativeUnits(unitPositions, this@MovieAllFeatureFragment)
                            }
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(lifecycleScope)
        }
    }

    companion object {
        /**
         * Zero is the fallback feature id used for arguments, saved state and the initial field
         * value.
         */
        const val DEFAULT_FLAG = 0
    }
}
