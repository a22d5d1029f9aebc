/*
 * Fills MovieCommonFragment's catalog filters. `load` empties `groupedMovies` and, on the IO
 * dispatcher, collects the source's catalog flow, with `CateItemCollector` passing each catalog,
 * or each of its sub-catalogs, to `addMovieToGroup`. Once the flow ends, normally or after a
 * caught error, a coroutine on `lifecycleScope` rebuilds the header area. It adds one tab
 * indicator per group with more than one entry and a default selection in `itemMap` for each such
 * group, then hides the loading dialog and starts refreshing.
 */
package unnamed

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import timber.log.Timber

//分类列表协程
class CateLogListCoroutine(private val fragment: MovieCommonFragment) {
    suspend fun load() {
        // The map is cleared before the IO switch, so groups from an earlier load never mix with
        // the new ones.
        fragment.groupedMovies.clear()
        withContext(Dispatchers.IO) {
            CateLogLoader(fragment).load()
        }
    }

    class CateLogLoader(private val fragment: MovieCommonFragment) {

        suspend fun load() {
            Timber.i("${fragment.sourceId}")
            Timber.i(fragment.video.toString())
            fragment.source.catalogsOf(1, fragment.video, null)
                .catch { e ->
                    Timber.e(e)
                    // Only the dialog is hidden here; the flow then completes, and the header
                    // rebuild below still runs with whatever groups were collected before the
                    // error.
                    fragment.lifecycleScope.launch {
                        fragment.hideLoadingDialog()

                    }
                }
                .collect(CateItemCollector(fragment))

            // This is launched, not awaited: `load` returns as soon as this UI work is queued on
            // the fragment's lifecycle scope.
            fragment.lifecycleScope.launch {
                Timber.i(fragment.groupedMovies.size.toString())
                if (!fragment.featureMode) {
                    fragment.adapter.removeAllHeaderView()
                }
                fragment.itemMap.clear()

                // Source 10 drops the group keyed "type", so that group gets no indicator and no
                // default selection.
                if (fragment.sourceId == 10L) {
                    fragment.groupedMovies.remove("type")
                }

                for ((k, v) in fragment.groupedMovies) {
                    Timber.i(k)
                    Timber.i(v.toString())
                    // A group with a single catalog gets no tabs and no `itemMap` entry; a group
                    // of 3 catalogs gets a 30dp indicator with 5dp padding and preselects its
                    // first catalog.
                    if (v.size > 1) {
                        val titles: List<Catalog> = v
                        val commonNavigator = CommonNavigator(fragment.activity)
                        commonNavigator.adapter = TabAdapter(titles, fragment, commonNavigator)
                        val indicator: MagicIndicator = MagicIndicator(fragment.context)
                        indicator.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(fragment.requireContext(), 30f))
                        indicator.navigator = commonNavigator
                        indicator.setPadding(
                            AppUtils.dpToPx(fragment.requireContext(), 5f),
                            AppUtils.dpToPx(fragment.requireContext(), 5f),
                            AppUtils.dpToPx(fragment.requireContext(), 5f),
                            AppUtils.dpToPx(fragment.requireContext(), 5f)
                        )
                        fragment.adapter.addHeaderView(indicator)
                        //默认选中第一项
                        fragment.itemMap[k] = fragment.groupedMovies[k]!![0]
                    }

                }
                fragment.hideLoadingDialog()
                fragment.showRefreshing()
            }

        }

        class CateItemCollector(private val fragment: MovieCommonFragment) : FlowCollector<Catalog> {
            override suspend fun emit(value: Catalog) {
                //原始分类名称
                val item: Catalog = value
                Timber.i(item.toString())
                //没有二级分类时直接加入该分类，否则逐个加入二级分类
                if(item.childs == null || item.childs!!.isEmpty()){
                    fragment.addMovieToGroup(item)

                }else{
                    for (child in item.childs!!) {
                        //二级分类没有type时沿用父分类的type
                        if(StringUtils.isBlank(child.type))
                            // A child takes the parent's type only when its own is blank; a
                            // non-blank child type is kept.
                            child.type = item.type
                        fragment.addMovieToGroup(child)

                    }
                }
            }
        }

    }
}

/** MovieCommonFragment's catalog load (companion refreshData). */
suspend fun cateLogList(fragment: MovieCommonFragment) = CateLogListCoroutine(fragment).load()
