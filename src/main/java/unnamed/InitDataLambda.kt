/*
 * Loads the small-video screen's themes and catalogs off the main thread, then builds its tab
 * navigator. InitDataLambda.run moves to Dispatchers.IO and runs LoadDataCoroutine. For each of
 * the two lists, LoadDataCoroutine uses the AppConfigHelper cache when it is non-empty; otherwise
 * it shows the loading dialog and collects a flow from fragment.dataSource. A failure in either
 * flow becomes a toast and a hidden dialog, and loading carries on with whatever had arrived. UI
 * steps go through small helper classes launched on the fragment's lifecycleScope, and the
 * navigator setup is launched last.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import timber.log.Timber

/**
 * 初始化数据：在 IO 线程加载主题与分类列表，再回到主线程配置导航栏
 */
class InitDataLambda(private val fragment: SmallVideoMainFragment) {
    /**
     * Suspends until the loader finishes on the IO dispatcher; the UI steps the loader launches on
     * lifecycleScope may still run after this returns.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            LoadDataCoroutine(fragment).run()
        }
    }

    // ========================= 内部数据加载协程 =========================
    private class LoadDataCoroutine(private val fragment: SmallVideoMainFragment) {
        /**
         * Collects catalogs on the network path; it is replaced with a fresh list before the
         * fetch.
         */
        private var list: ArrayList<Catalog> = ArrayList()

        suspend fun run() {

            val cachedThemes = AppConfigHelper.getThemeList(fragment.themeType)

            // A null cache and an empty cache both count as a miss. On a hit the themes are
            // appended to fragment.themeList with no loading dialog and no network call.
            if (cachedThemes != null && cachedThemes.isNotEmpty()) {
                fragment.themeList.addAll(cachedThemes)
            } else {

                // Shows the dialog on the main thread before the fetch; an error handler or a
                // catalog-stage launch hides it later.
                withContext(Dispatchers.Main) {
                    InitialLoadLambda(fragment).run()
                }


                // collect suspends until the flow completes, so the catalog step below sees every
                // theme that was emitted. catch handles only upstream failures, then ends the flow
                // normally, so themeList keeps the items received before the error.
                fragment.dataSource.themeFlow(1, null)
                    .catch(NetErrorHandlerLambda(fragment))
                    .collect(ThemeCollector(fragment))
            }


            val cachedCatalogs = AppConfigHelper.getYGCatalogList()

            Timber.d(cachedCatalogs.toString())

            if (cachedCatalogs != null && cachedCatalogs.isNotEmpty()) {

                // 排除 id 为 "-1" 的分类
                val filteredCatalogs = ArrayList<Catalog>()
                // For example, cached ids "-1", "3" and "7" leave catalogs "3" and "7"; this
                // filter runs only on the cached path.
                for (catalog in cachedCatalogs) {
                    if (catalog.id != "-1") {
                        filteredCatalogs.add(catalog)
                    }
                }

                // Launched before the navigator setup at the end, so this replacement of
                // AppConfigHelper.catalogList is queued ahead of SetupNavigatorLambda reading it.
                fragment.lifecycleScope.launch {
                    SetCatalogListLambda(filteredCatalogs).run()
                    fragment.hideLoadingDialog()
                }
            } else {
                withContext(Dispatchers.Main) {
                    RefreshLambda(fragment).run()
                }


                // A new instance is made before the collectors are built, because each collector
                // keeps the reference it is given.
                list = ArrayList()

                // The fetch is keyed on the first theme when one exists. With an empty themeList,
                // for instance after a failed theme fetch, pagedFlow gets only the page number.
                if (fragment.themeList.isNotEmpty()) {
                    val flow = fragment.dataSource.pagedFlow(1, fragment.themeList[0])
                    flow.catch(CatalogErrorHandler(fragment))
                        .collect(CatalogCollector(list))
                } else {
                    val flow = fragment.dataSource.pagedFlow(1)
                    flow.catch(CatalogFailureHandler(fragment))
                        .collect(FallbackCatalogCollector(list))
                }


                // Runs only after collect has returned, so the stored list is complete or, after a
                // failure, holds what arrived before the error.
                fragment.lifecycleScope.launch {
                    StoreCatalogListLambda(fragment, list).run()
                }
            }


            fragment.lifecycleScope.launch {
                SetupNavigatorLambda(fragment).run()
            }
        }
    }

    // ========================= 内部 Lambda 类 =========================
    private class InitialLoadLambda(private val fragment: SmallVideoMainFragment) {
        suspend fun run() {
            fragment.showLoadingDialog()
        }
    }

    private class RefreshLambda(private val fragment: SmallVideoMainFragment) {
        suspend fun run() {
            fragment.showLoadingDialog()
        }
    }

    /**
     * Has the shape Flow.catch expects; the collector argument is unused, so nothing is emitted in
     * place of the failed themes.
     */
    private class NetErrorHandlerLambda(private val fragment: SmallVideoMainFragment) :
        suspend (FlowCollector<Category>, Throwable) -> Unit {
        override suspend operator fun invoke(
            flow: FlowCollector<Category>,
            throwable: Throwable
        ) {
            withContext(Dispatchers.Main) {
                NetErrorToastLambda(fragment).run()
            }
        }

        private class NetErrorToastLambda(private val fragment: SmallVideoMainFragment) {
            suspend fun run() {
                showToast(fragment.resources.getString(anime.free.hd.R.string.net_error))
                fragment.hideLoadingDialog()
            }
        }
    }

    private class CatalogErrorHandler(private val fragment: SmallVideoMainFragment) :
        suspend (FlowCollector<Catalog>, Throwable) -> Unit {
        private var error: Throwable? = null

        override suspend operator fun invoke(
            flow: FlowCollector<Catalog>,
            throwable: Throwable
        ) {
            error = throwable
            Timber.e(throwable)
            // Launched rather than awaited, so the catch returns at once and loading continues
            // while the toast waits for the main thread.
            fragment.lifecycleScope.launch {
                ShowNetErrorLambda(fragment).run()
            }
        }

        private class ShowNetErrorLambda(private val fragment: SmallVideoMainFragment) {
            suspend fun run() {
                fragment.hideLoadingDialog()
                showToast(fragment.resources.getString(anime.free.hd.R.string.net_error))
            }
        }
    }

    /**
     * Appends each emitted catalog to the list owned by LoadDataCoroutine; it runs in the IO
     * context of the collection.
     */
    private class CatalogCollector(private val list: MutableList<Catalog>) :
        FlowCollector<Catalog> {
        override suspend fun emit(value: Catalog) {
            Timber.d(value.toString())
            list.add(value)
        }
    }

    private class FallbackCatalogCollector(private val list: MutableList<Catalog>) :
        FlowCollector<Catalog> {
        override suspend fun emit(value: Catalog) {
            Timber.d(value.toString())
            list.add(value)
        }
    }

    private class CatalogFailureHandler(private val fragment: SmallVideoMainFragment) :
        suspend (FlowCollector<Catalog>, Throwable) -> Unit {
        private var error: Throwable? = null

        override suspend operator fun invoke(
            flow: FlowCollector<Catalog>,
            throwable: Throwable
        ) {
            error = throwable
            Timber.e(throwable)
            fragment.lifecycleScope.launch {
                ShowNetErrorOnFailureLambda(fragment).run()
            }
        }

        private class ShowNetErrorOnFailureLambda(private val fragment: SmallVideoMainFragment) {
            suspend fun run() {
                fragment.hideLoadingDialog()
                showToast(fragment.resources.getString(anime.free.hd.R.string.net_error))
            }
        }
    }

    private class ThemeCollector(private val fragment: SmallVideoMainFragment) :
        FlowCollector<Category> {
        /**
         * Runs on the collecting IO thread, so themeList is changed there; each theme then
         * switches to the main thread once.
         */
        override suspend fun emit(value: Category) {
            Timber.d(value.toString())
            fragment.themeList.add(value)
            withContext(Dispatchers.Main) {
                ThemeAddedLambda(fragment).run()
            }
        }

    }

    private class ThemeAddedLambda(private val fragment: SmallVideoMainFragment) {
        suspend fun run() {
        }
    }

    /**
     * Copies titles from the in-memory catalog list, creates the navigator and adapter, and
     * attaches them to the indicator and view pager in that order.
     */
    private class SetupNavigatorLambda(private val fragment: SmallVideoMainFragment) {
        suspend fun run() {
            fragment.prepareTabs()
            fragment.catalogTitles.addAll(AppConfigHelper.catalogList)
            fragment.commonNavigator = CommonNavigator(fragment.context)

            fragment.pagerAdapter = CatalogPagerAdapter(fragment)

            fragment.commonNavigator.setAdapter(fragment.pagerAdapter)


            fragment.binding.magicIndicator.setNavigator(fragment.commonNavigator)
            val magicIndicatorPageCallback =
                MagicIndicatorPageCallback(fragment.binding.magicIndicator)
            fragment.binding.viewPager.registerOnPageChangeCallback(magicIndicatorPageCallback)
            val pageListener = FragmentPageChangeListener(fragment)
            fragment.binding.viewPager.registerOnPageChangeCallback(pageListener)

            // Refreshes the navigator only once the titles, adapter and both page callbacks are in
            // place; initTabs runs after that.
            fragment.commonNavigator.adapter.notifyDataSetChanged()
            fragment.initTabs()
            // Writes themeList back under the same themeType that the loader reads at its start,
            // so a later run can take the cached branch.
            AppConfigHelper.setThemeList(
                fragment.themeType,
                fragment.themeList
            )
        }


    }

    private class StoreCatalogListLambda(
        private val fragment: SmallVideoMainFragment,
        private val list: List<Catalog>
    ) {
        suspend fun run() {
            // Hides the dialog that RefreshLambda showed, persists the fetched list, then replaces
            // the in-memory catalog list. Catalogs with id "-1" are not removed here.
            fragment.hideLoadingDialog()
            AppConfigHelper.setYGCatalogList(list)
            AppConfigHelper.catalogList.clear()
            AppConfigHelper.catalogList.addAll(list)
        }
    }

    private class SetCatalogListLambda(private val list: List<Catalog>) {
        suspend fun run() {
            // Clearing before adding means a repeated run leaves only this list, with no duplicate
            // entries.
            AppConfigHelper.catalogList.clear()
            AppConfigHelper.catalogList.addAll(list)
        }
    }


}
