/*
 * Fills one page of a MovieRecommendFragment's list. A refresh rebuilds the header items (banner,
 * top buttons, a footer of source ids, a weekly summary), resets paging to 1 and hands the items
 * to the adapter on Main; any other load moves nextPage forward. It then builds a list of source
 * ids from the movie type list and the feature catalog. Each source's videos are streamed in order
 * on IO, and null, unnamed, gated or title-mismatched groups are dropped. The rest are posted to
 * the adapter through the fragment's lifecycleScope, and the first group accepted ends the refresh
 * spinner and calls refreshItems.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import unnamed.WeekGiftHelper.INSTANCE as WeekGiftHelper
import unnamed.MediaOption as CacheStrategy
import unnamed.RecommendAdCallback as AdCallback

/**
 * The fragment is the shared state that this loader reads and changes; isRefresh chooses between
 * resetting the page and fetching the following one.
 */
class MovieRecommendDataLoader(
    private val fragment: MovieRecommendFragment,
    private val isRefresh: Boolean
) {
    /**
     * The function returns once the flow has been launched, not when loading ends, because
     * launchIn starts a separate coroutine.
     */
    suspend fun loadData() {
        fragment.watchTimeEnabled = !AppConfigHelper.getIsNewUser()
        fragment.pendingItems.clear()
        // Native ad positions are refilled only after a first load; on the first load pendingItems
        // stays empty.
        if(fragment.hasLoaded) {
            fragment.pendingItems.addAll(AppConfigHelper.getNativeUnitShowIndex())
        }
        Timber.i("pendingItems:${fragment.pendingItems.size}")
        if (!isRefresh) {
            fragment.nextPage ++
        } else {
            fragment.run {
            if (!AppConfigHelper.isMetaAuthNoAccesss() && AppConfigHelper.hasTopButtons()) {
                tipItem.list.clear()
                val icons = listOf(
                    R.drawable.ic_top_button_first,
                    R.drawable.ic_top_button_second,
                    R.drawable.ic_top_button_third,
                    R.drawable.ic_top_button_fourth,
                    R.drawable.ic_top_button_fifth
                )
                val list: MutableList<String> = ArrayList()
                val onlyFeature = AppConfigHelper.getOnlyFeatureAndCatalogList().isNotEmpty()
                // Without another source the last title is skipped, and with feature catalogs only
                // indices 0–2 are kept: with 5 titles, both rules leave titles 0, 1 and 2.
                for (i in 0 until FrameworkData.context.resources.getStringArray(R.array.movie_top_buttons).size) {
                    if (FrameworkData.appBaseConfig.hasOtherSource) {
                        // When hasOtherSource is set, this request is made once for each title in
                        // the array.
                        FrameworkData.sIRequestHandler.requestOtherSource()
                    } else {
                        if (i == FrameworkData.context.resources
                                .getStringArray(R.array.movie_top_buttons).size - 1
                        ) {
                            continue
                        }
                    }
                    if (!onlyFeature || i < 3) {
                        list.add(FrameworkData.context.resources.getStringArray(R.array.movie_top_buttons)[i])
                    }
                }
                val colors: MutableList<Int> = java.util.ArrayList()
                for (i in list.indices) {
                    // Icons repeat by index modulo 5, so a sixth button gets the first icon again.
                    colors.add(icons[i % icons.size])
                }
                for (i in list.indices) {
                    val color = colors[i]
                    val title = FrameworkData.context.resources
                        .getStringArray(R.array.movie_top_buttons)[i]
                    // Each button gets its index i and the fragment for its click listener.
                    tipItem.list.add(
                        TopButtonItem(color, null, title, TopButtonClickListener(i, fragment))
                    )
                }
            }
            // A refresh restarts paging at 1, and this page number goes to every source's
            // loadVideos below.
            nextPage = 1
            // items is locked, as the banner load (showBannerData, on Default) changes it at the
            // same time.
            synchronized(items) {
            // The header order is banner, top buttons, footer and weekly summary; the first two
            // are added only when they have entries.
            items.clear()
            if (bannerItem.list.isNotEmpty()) {
                items.add(bannerItem)
            }
            if (tipItem.list.isNotEmpty()) {
                items.add(tipItem)
            }
            footerItem.list.clear()
            // Movie type ids go into the footer only when there are at least two; feature sources
            // are always appended after them.
            if (AppConfigHelper.getMovieTypeList().size > 1) {
                footerItem.list.addAll(AppConfigHelper.getMovieTypeList())
            }
            for (source in AppConfigHelper.getOnlyFeatureAndCatalogList()) {
                footerItem.list.add(source.source)
            }
            items.add(footerItem)
                Timber.i(footerItem.list.toString())
            if (!AppConfigHelper.isMetaAuthNoAccesss()) {
                // The weekly summary is built once and reused on later refreshes.
                if (watchTimeItem == null) {
                    watchTimeItem = WeekGiftHelper.buildWeekSummary()
                }
                watchTimeItem?.let { items.add(it) }
            }
            }

            Timber.i("${tipItem.list.size}, ${bannerItem.list.size}, ${items.size}")
            pageIndex = 0
            withContext(Dispatchers.Main) {
                // setData takes the same lock, so the adapter never gets a list that is partly
                // cleared.
                synchronized(items) { mAdapter.setData(items) }
            }
            loadNextPage()
            }
        }



        // This counter is read and incremented only in coroutines on lifecycleScope, which runs on
        // the main thread, so the first group added sees 0.
        var success = 0
        // 统一从缓存中获取影片列表
        val toOpen = AppConfigHelper.getShowVip()
        val params: MutableList<Long> = java.util.ArrayList()
        val cacheMin = AppConfigHelper.getFeatureCacheMin()
        // Movie type ids come before feature sources, and flatMapConcat keeps that order in what
        // it emits.
        params.addAll(AppConfigHelper.getMovieTypeList())

        // 初始化段落映射
        val sectionTitleMap = HashMap<Long, String>()
        for (feature in AppConfigHelper.getOnlyFeatureAndCatalogList()) {
            val source = feature.source
            params.add(source)

            // 添加 featureTitle 到段落映射
            feature.featureTitle?.takeIf { it.isNotBlank() }?.let {
                sectionTitleMap[feature.source] = it
            }
        }

        if (fragment.hasLoaded) {
            // Ads are set up only after a first load, and only if a loader is available.
            AdLoaderProvider.getLoader()?.init(FrameworkData.context, AdCallback(fragment))
        }

        // Each source's flow finishes before the next one starts; an error is logged and ends only
        // that source.
        params.asFlow()
            .flatMapConcat { source ->
                AppConfigHelper.getSource(source)
                    .loadVideos(fragment.nextPage, CacheStrategy.fromMinutes(cacheMin))
                    .catch { Timber.e(it) }
            }
            .onCompletion {
                // This runs after the flow completes, fails or is cancelled, and it turns
                // load-more off each time.
                fragment.lifecycleScope.launch {
                    if (isRefresh) {
                        fragment.binding.refreshLayout.isRefreshing = false
                    }
                    fragment.mAdapter.loadMoreModule.isEnableLoadMore = false
                    fragment.mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
            .onEach { movie ->
            when {
                movie == null -> {
                    Timber.e("获取到空数据")
                }

                movie.name.isNullOrBlank() -> {
                    Timber.e("名称为空 $movie")
                }

                // A group with this fixed name is hidden unless getShowVip returns true.
                movie.name == "午夜会员" && !toOpen -> {
                    Timber.e("非VIP用户，不显示网店VIP影视: $movie")
                }

                // A group with this fixed name is always dropped.
                movie.name == "只推荐精品影视，小编的最爱" -> {
                    Timber.e("只显示特定影片集合: $movie")
                }

                else -> {
                    val firstVideo = movie.videos.firstOrNull()
                    val categoryId = firstVideo?.source

                    // 检查是否需要过滤
                    if (categoryId != null && sectionTitleMap.containsKey(categoryId) &&
                        !movie.name.contains(sectionTitleMap[categoryId]!!)) {

                        Timber.e("分类[$categoryId]的名字与要求的不符，不显示 $movie")
                        return@onEach // 跳过此项
                    }

                    fragment.lifecycleScope.launch {
                        if (success == 0) {
                            fragment.binding.refreshLayout.isRefreshing = false
                            fragment.refreshItems()
                        }
                        fragment.mAdapter.addData(movie)
                        success++
                    }
                }
            }
        }
            .flowOn(Dispatchers.IO)
            .launchIn(fragment.lifecycleScope)
    }

}
