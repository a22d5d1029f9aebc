/*
 * Loads one page of feature-mode content for a MovieCommonFragment. It chooses the theme list,
 * resets or advances the fragment's paging, fills in catalogs for themes that have none, then
 * fetches items for every theme through one concurrent flow. Each catalog that flow emits is
 * skipped if it is VIP-only while VIP is hidden, or if its source-plus-id key is already in the
 * fragment's cachedItems. Otherwise the key is recorded and loadItemGroup is launched for it. When
 * the flow ends, the fragment is reloaded, and load-more is ended if nothing new was accepted.
 */
package unnamed

import kotlin.jvm.internal.Ref

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.FlowUtils.Companion.mapConcurrentDefault

class FeatureTypeDataLoader(
    private val fragment: MovieCommonFragment,
    private val refresh: Boolean,
) {

    suspend fun load() {
        val nativeTypes = AppConfigHelper.getNativeUnitShowIndex()
        val featureThemes = Ref.ObjectRef<MutableList<Category>>()
        featureThemes.element = fragment.featureThemes

        // The config list named after the first theme's title replaces the fragment's own list,
        // but only if that lookup is non-null.
        if (fragment.featureThemes.isNotEmpty()) {
            val groupName = fragment.featureThemes[0].title
            AppConfigHelper.getThemeListByName(groupName)?.also {
                Timber.d("load: initTypeData ${it.size}")
                featureThemes.element = it.toMutableList()
            }
        }
        // An empty config list falls back to the fragment's themes, so an empty lookup result
        // never wipes the list.
        if (featureThemes.element.isEmpty()) {
            featureThemes.element = fragment.featureThemes
        }

        // A refresh restarts paging at page 1 and launches refreshPages separately, so this load
        // does not wait for it; otherwise page is bumped, e.g. 1 becomes 2.
        if (refresh) {
            fragment.pageIndex = 0
            fragment.page = 1
            fragment.lifecycleScope.launch {
                AppConfigHelper.refreshPages(fragment)
            }
        } else {
            fragment.page++
        }

        // Themes without a catalog get theirs loaded first and are then re-added
        val downloadIndex = CounterRef()
        // Collecting first and removing afterwards avoids changing the list while it is being
        // iterated.
        val localItemsPre = mutableListOf<Category>()
        featureThemes.element.forEach {
            if (it.catalog == null) {
                localItemsPre.add(it)
            }
        }
        if (localItemsPre.isNotEmpty()) {
            featureThemes.element.removeAll(localItemsPre)
            localItemsPre.forEach {
                try {
                    // An exception thrown in this block skips the theme's re-add, so it drops out
                    // of the list; a failed catalog fetch is only logged, and the theme is still
                    // re-added with whatever catalogs arrived.
                    val sourceText = AppConfigHelper.getSourceText(it.source)
                    Timber.d("load: $sourceText ${it.title}")
                    val catalogItems = ArrayList<Catalog>()
                    DataSourceRepository.fetchCatalog(
                        dataSource = AppConfigHelper.getSource(it.source),
                        page = 1, category = it
                    )
                        .catch { throwable ->
                            val catalogSourceText = AppConfigHelper.getSourceText(it.source)
                            Timber.d("load: error $catalogSourceText $throwable")
                        }
                        .collect { catalogItem ->
                            val catalogSourceText = AppConfigHelper.getSourceText(it.source)
                            Timber.d("load: $catalogSourceText $catalogItem")
                            catalogItems.add(catalogItem)
                        }
                    it.catalog = catalogItems
                    // Re-added themes go to the end of the list, after the themes that already had
                    // a catalog.
                    featureThemes.element.add(it)
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        }

        // Set by the collector when any catalog is accepted, and read in onCompletion once all
        // fetches finish.
        val fix = Ref.BooleanRef()
        val entities = ListSource(featureThemes.element)
        entities.mapConcurrentDefault {
            val sourceText = AppConfigHelper.getSourceText(it.source)
            Timber.d("load: start:$sourceText ${it.title}")
            it.filter?.forEach { data ->
                Timber.d("load: ${data.type} ${data.title} ${data.id}")
            }
            Timber.d("load: ${it.toString()}")

            // Each theme becomes a fetch for the current fragment.page; the catalogs emitted by
            // these per-theme flows arrive in the collect below.
            DataSourceRepository.fetchItems(
                dataSource = AppConfigHelper.getSource(it.source),
                page = fragment.page,
                category = it
            )
                .catch { throwable ->
                    val catalogSourceText = AppConfigHelper.getSourceText(it.source)
                    Timber.d("load: error $catalogSourceText $throwable")
                    // A failed theme reloads the fragment at once, and onCompletion reloads it
                    // again later.
                    MovieCommonFragment.reloadData(fragment, refresh)
                }
        }
            .onCompletion {
                // onCompletion runs whether the flow ends normally, with an error or by
                // cancellation, so the fragment is always reloaded.
                MovieCommonFragment.reloadData(fragment, refresh)
                // No new item was added by this load
                if (!fix.element) {
                    fragment.lifecycleScope.launch {
                        fragment.mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
            .collect { catalog ->
                val defaultItemCache = "${catalog.source}${catalog.id}"

                val sourceText = AppConfigHelper.getSourceText(catalog.source)
                Timber.d("load: $sourceText ${catalog.title}")

                // The VIP check comes first, so a hidden VIP catalog is never added to
                // cachedItems.
                if (catalog.vip > 0 && !AppConfigHelper.getShowVip()) {
                    Timber.d("load: vip filter ${fragment.typeId} $catalog")
                } else if (!fragment.cachedItems.contains(defaultItemCache)) {
                    fix.element = true
                    // The key joins source and id directly, e.g. source "s" and id 12 give "s12".
                    // Recording it filters the same catalog on later pages or refreshes.
                    fragment.cachedItems.add(defaultItemCache)

                    fragment.lifecycleScope.launch {
                        // The launch is not awaited, and every accepted catalog in this load
                        // shares the one downloadIndex counter.
                        loadItemGroup(downloadIndex, fragment, refresh, nativeTypes, catalog)
                    }
                } else {
                    Timber.d("load: Filter ${fragment.typeId} ${catalog.title}")
                }
            }
    }

}

/** MovieCommonFragment's feature-mode load (loadData). */
suspend fun featureTypeDataLoader(fragment: MovieCommonFragment, refresh: Boolean) = FeatureTypeDataLoader(fragment, refresh).load()
