/*
 * Loads a fragment's category list. It shows loading on Main, clears the fragment's item map and
 * adds a recommend entry when no feature title is set. It then collects the source's category flow
 * in the fragment's lifecycle scope. Each emitted category passes through a filter before it is
 * stored by title. Both an error and completion hide the loading dialog on Main, and completion
 * also starts onItemsLoaded.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class InitDataCoroutine(private val fragment: MovieAllFragment) {
    
    /**
     * Loading is shown on Main first. initData returns once the collection is launched, so this
     * call does not wait for the categories.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            RefreshFragmentCoroutine(fragment).invoke()
        }
        initData()
    }
    
    private suspend fun initData() {
        fragment.items.clear()
        val featureTitle = AppConfigHelper.getFeatureTitleBySource(fragment.source)
        // A null or blank feature title counts as none configured.
        fragment.hasFeatureTitle = featureTitle != null && !featureTitle.isBlank()

        if (!fragment.hasFeatureTitle) {
            Timber.d("未配置特色标题，添加推荐分类")
            val recommendItem = Category("0", fragment.getString(R.string.recommend))
            // Items are keyed by title, so a later entry with the same title replaces this one.
            fragment.items[recommendItem.title] = recommendItem
        }

        // flowOn(Dispatchers.IO) moves everything upstream of it to IO: the fetch, catch, onEach
        // and onCompletion. launchIn binds the collection to the fragment's lifecycle.
        AppConfigHelper.getSource(fragment.source).fetchCategories(1, null)
            .catch { InitDataErrorHandler(fragment).invoke(it) }
            .onEach { MovieItemFilter(featureTitle, fragment).invoke(it) }
            .onCompletion { LoadFinishHandler(fragment).invoke(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(fragment.lifecycleScope)
    }

    class InitDataErrorHandler(private val fragment: MovieAllFragment) {
        /**
         * The throwable is not inspected, and recovery only hides the loading dialog.
         */
        suspend operator fun invoke(throwable: Throwable) = withContext(Dispatchers.Main) {
            ErrorRecoveryCoroutine(fragment).invoke()
        }

        class ErrorRecoveryCoroutine(private val fragment: MovieAllFragment) {
            suspend operator fun invoke() {
                fragment.hideLoadingDialog()
            }
        }
    }

    class LoadFinishHandler(private val fragment: MovieAllFragment) {
        suspend operator fun invoke(throwable: Throwable?) = withContext(Dispatchers.Main) {
            LoadCompleteCoroutine(fragment).invoke()
        }

        class LoadCompleteCoroutine(private val fragment: MovieAllFragment) {
            suspend operator fun invoke() {
                fragment.hideLoadingDialog()
                // This runs as a separate coroutine, so the handler returns without waiting for
                // onItemsLoaded.
                fragment.lifecycleScope.launch {
                    fragment.onItemsLoaded()
                }
            }
        }
    }

    class MovieItemFilter(
        private val featureTitle: String?,
        private val fragment: MovieAllFragment
    ) {
        suspend operator fun invoke(item: Category?) {
            if (item == null || item.title.isNullOrBlank()) {
                Timber.e("空数据跳过：$item")
                return
            }

            // The branches are checked in order and the first match returns. With featureTitle
            // "A", a title "A" passes and "B" is dropped. With no feature title, every title that
            // is not summary or hidden VIP is stored.
            val title = item.title

            // 过滤不需要的分类
            when {
                // 过滤汇总类分类（"推荐"、"热门"、"全部"）
                title.contains("推荐") || title.contains("热门") || title.contains("全部") -> {
                    Timber.w("过滤统计分析项跳过：${item.title}")
                    return
                }

                // 过滤VIP项（根据配置决定是否显示）
                (!AppConfigHelper.getShowVip()) && (title.contains("VIP会员") || title.contains("福利")) -> {
                    Timber.w("过滤VIP相关项跳过：${item.title}")
                    return
                }

                // 过滤与特色标题不符的分类，未配置特色标题时全部放行
                !featureTitle.isNullOrBlank() && title != featureTitle -> {
                    Timber.w("过滤未启用的标签：${item.title}（空标签放行调用接口）")
                    return
                }
            }

            // 打印分类信息
            Timber.d(
                "${item.source} ${AppConfigHelper.getSourceText(item.source)} ${item.title} ${com.google.gson.Gson().toJson(item)}"
            )
            // A second category with the same title overwrites the first.
            fragment.items[item.title] = item
        }
    }

    class RefreshFragmentCoroutine(private val fragment: MovieAllFragment) {
        suspend operator fun invoke() {
            fragment.showLoading()
        }
    }
}
