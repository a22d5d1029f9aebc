/*
 * Loads every category's catalog in the background, then builds the tab strip and pager once the
 * last category has finished. load switches to the IO dispatcher and hands the categories to a
 * private launcher. The launcher starts one collected flow per category in the fragment's
 * lifecycle scope. Each emitted catalog is filed into the fragment's maps by source-and-id key and
 * by title, and the first catalog seen for each title becomes a tab in uniqueCatalogs. A counter
 * shared by all flows is raised as each flow completes, and the UI setup runs only when that count
 * reaches the number of categories.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import ggg.dd.databinding.FragmentZhiboWithTablayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CatalogByThemeLoader(
    private val items: List<Category>,
    private val fragment: TvMainFragment
) {
    /**
     * Returns once every flow has been launched, not when loading ends, because launchAll only
     * starts collection in the lifecycle scope.
     */
    suspend fun load() {
        withContext(Dispatchers.IO) {
            CatalogSourceLauncher(items, fragment).launchAll()
        }
    }

    private class CatalogSourceLauncher(
        private val items: List<Category>,
        private val fragment: TvMainFragment
    ) {
        fun launchAll() {
            // Shared by every category's flow. It rises once per finished category flow, and the
            // tab UI is built when it has reached items.size.
            val isAllDone = CounterRef()
            items.forEachIndexed { _, it ->
                val sourceWrapper = with(CatalogRepository) { AppConfigHelper.getSource(it.source).loadCatalog(1, it) }
                // The lambda hides the loading indicator on the main thread; CatchFlow decides
                // when it runs.
                val catchFlow = CatchFlow(sourceWrapper){
                    withContext(Dispatchers.Main) {
                        fragment.dismissLoading()
                    }
                }
                val collectFlow = catchFlow.onEach { catalog ->
                    val mapKey = "${it.source}${it.id}"
                    if (!fragment.catalogsBySourceAndId.containsKey(mapKey)) {
                        fragment.catalogsBySourceAndId[mapKey] = mutableListOf()
                    }
                    fragment.catalogsBySourceAndId[mapKey]?.add(catalog)
                    val title = catalog.title
                    // Only the first catalog with a given title becomes a tab; later catalogs with
                    // the same title are only added to that title's entry list.
                    if (!fragment.entriesByTitle.containsKey(title)) {
                        fragment.entriesByTitle[title] = mutableListOf()
                        fragment.uniqueCatalogs.add(catalog)
                    }
                    fragment.entriesByTitle[title]?.add(VideoEntryWrapper(catalog, it))
                }
                // onCompletion also runs when the upstream fails, so a failed category still
                // counts toward the total and cannot block the tab setup.
                val onEachFlow = collectFlow.onCompletion { _ ->
                    AppUtils2.getLifecycleScope(fragment).launch {
                        isAllDone.count++
                        if (isAllDone.count >= items.size) {
                            // 所有栏目加载完成后更新 UI
                            fragment.dismissLoading()
                            val commonNavigator = CommonNavigator(fragment.context)
                            commonNavigator.adapter = TabNavigatorAdapter(fragment)
                            fragment.commonNavigator = commonNavigator
                            val fragmentZhiboWithTablayoutBinding = fragment.binding as FragmentZhiboWithTablayoutBinding?
                            val magicIndicator: MagicIndicator = fragmentZhiboWithTablayoutBinding!!.magicIndicator
                            magicIndicator.navigator = commonNavigator
                            val viewPager: ViewPager2 = fragmentZhiboWithTablayoutBinding.viewPager
                            viewPager.registerOnPageChangeCallback(MagicIndicatorPageCallback(magicIndicator))
                            fragment.pagerAdapter = TabPagerAdapter(fragment)
                            // The pager gets the deduplicated tab list, and its count is set from
                            // that same list so both match.
                            fragment.pagerAdapter!!.items = fragment.uniqueCatalogs
                            fragment.pagerAdapter!!.count = fragment.uniqueCatalogs.size
                            fragment.pagerAdapter!!.fragment = fragment
                            viewPager.adapter = fragment.pagerAdapter
                            // Keeps every tab page alive. The empty check matters because
                            // ViewPager2 rejects a limit of 0.
                            if (fragment.uniqueCatalogs.isNotEmpty()) viewPager.offscreenPageLimit = fragment.uniqueCatalogs.size
                            viewPager.registerOnPageChangeCallback(MainPageChangeListener(fragment))
                        }
                    }
                }
                // Loading and the map updates in onEach run on IO, while collection is started
                // from the fragment's lifecycle scope.
                val flowV = FlowUtils.flowOnContext(onEachFlow, Dispatchers.IO)
                FlowUtils.launchCollect(flowV, AppUtils2.getLifecycleScope(fragment))
            }
        }
    }
}
