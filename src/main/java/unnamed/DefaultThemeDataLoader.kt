/*
 * Builds the movie-tab data for a MovieTabsFragment: it sets the default tabs, adds a recommend
 * tab on the main thread, then walks each configured movie type id in order, loading page 1 of
 * categories from that source on the IO dispatcher. Categories with blank or blocked titles are
 * dropped, and VIP-only titles are dropped unless VIP display is on. The rest are grouped by title
 * in the fragment's tabContents, and tabTitles records each new title once, in first-seen order.
 * When the flow ends, the loading dialog is hidden and the grouped map is saved to AppConfigHelper
 * before the main screen is refreshed.
 */
package unnamed

import anime.free.hd.R
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Category as VideoSeries

/**
 * 默认主题数据加载器
 * 负责加载推荐内容以及各分类类型的数据
 */
class DefaultThemeDataLoader(private val fragment: MovieTabsFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MovieTabsFragment, completion: Continuation<*>?) : this(fragment)

    /**
     * Lets the loader run as a suspend lambda that takes a scope; the scope argument is not used,
     * and the work goes to load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * 加载默认主题数据
     */
    suspend fun load() {
        // 设置默认 Tab
        fragment.initDefaultTabs()

        // 添加推荐内容
        withContext(Dispatchers.Main) {
            val categoryTitle = fragment.getString(R.string.recommend)
            fragment.lifecycleScope.launch {
                fragment.addRecommendTab(categoryTitle)
            }
        }

        val categoryData = ArrayList<VideoSeries>()

        // 添加影院的 tab
        val typeIds = ArrayList<Long>().apply {
            addAll(AppConfigHelper.getMovieTypeList())
        }

        // flatMapConcat collects one source at a time, so categories arrive grouped by source in
        // the order of the type id list; a failing source is logged by its catch and the next id
        // continues.
        typeIds.asFlow().flatMapConcat { sourceId ->
            AppConfigHelper.getSource(sourceId)
                .loadCategories(1)
                .catch {
                    it.printStackTrace()
                }
        }.flowOn(Dispatchers.IO).onCompletion {
            // This runs downstream of flowOn, on the main thread, once every source has finished.
            fragment.lifecycleScope.launch {
                fragment.hideLoadingDialog()
                AppConfigHelper.setAppMovieThemeMap(fragment.tabContents)
                fragment.lifecycleScope.launch {
                    fragment.findMain()?.changeRefactor()
                }
            }
        }.onEach { videoSeries ->
            videoSeries?.run {
                // onEach is also downstream of flowOn, so this filtering and the map updates run on
                // the main thread.
                val title = title
                // 过滤部分分组不显示
                if (title == null || title.isBlank()) {
                    return@run
                }
                // 黑名单的分组，不显示
                if (title.contains("推荐")
                    || title.contains("热门")
                    || title.contains("全部")
                ) {
                    return@run
                }
                // 判断是否显示 VIP 专属
                if (!AppConfigHelper.getShowVip()) {
                    if (title.contains("VIP会员")
                        || title.contains("福利")
                    ) {
                        return@run
                    }
                }
                categoryData.add(this)
                // 填充到 map 中
                if (fragment.tabContents.containsKey(title)) {
                    // A title returned by more than one source shares a single tab: the later
                    // category is appended to the existing list, and the title is not added to
                    // tabTitles again.
                    fragment.tabContents[title]!!.add(this)
                } else {
                    fragment.tabContents[title] = mutableListOf(this)
                    fragment.tabTitles.add(title)
                }
            }
        }.launchIn(fragment.lifecycleScope)
    }
}
