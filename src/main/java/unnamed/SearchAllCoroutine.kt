/*
 * Runs the keyword across every movie-type source, keeping only results whose normalized title
 * equals keyword and whose source-plus-id key differs from query. Each kept result gets
 * updateVideoState launched on the fragment's lifecycle scope. Its detail is then collected
 * through videoCollector, which shares a fresh index ref with that update. onSearchFinished is
 * launched once the whole search flow completes.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable as asSafeFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchAllCoroutine(
    private val keyword: String,
    private val fragment: TvCatalogDetailFragment,
    private val query: String
) {


    suspend fun  searchAll(){
        val typeIds = ArrayList<Long>().apply {
            addAll(AppConfigHelper.getMovieTypeList())
        }

        // 并发搜索每个分类
        typeIds.asFlow()
            .mapConcurrentDefault { typeId ->

                AppConfigHelper.getSourceText(typeId)
                // Each type id doubles as the source id to search.
                val source = AppConfigHelper.getSource(typeId)
                val searchName = source.search(1, keyword)
                // 吞掉单个源的搜索异常
                searchName.catch { e -> Timber.d(e.toString()) }

            }
            .onCompletion {
                // 全部搜索结束后通知界面
                fragment.lifecycleScope.launch {
                    // onCompletion also runs when the flow ends by error or cancellation, so the
                    // screen is still notified.
                    fragment.onSearchFinished()
                }
            }
            .asSafeFlow()
            .collect { film ->
                // 检查搜索到的结果
                val key = "${film.source}${film.id}"
                val title = AppUtils.helper.normalizeTitle(film.title)
                // With source 3 and id 42 the key is "342"; if query is "342" this is the current
                // video and is skipped.
                if (key != query && title == keyword) {
                    Timber.d(film.toString())
                    // Starts at -1 and is shared by the update coroutine and the detail collector
                    // for this one result.
                    val zIndex = Ref.IntRef().apply { element = -1 }
                    fragment.lifecycleScope.launch {
                        updateVideoState(film, fragment, zIndex)
                    }
                    // Detail errors are logged and swallowed, so one failing source does not stop
                    // the outer collection.
                    AppConfigHelper.getSource(film.source).loadDetail(film, null)
                        .catch { e -> Timber.d(e.toString()) }
                        .asSafeFlow()
                        .collect(videoCollector(fragment, zIndex, film))
                } else {
                    // 打印被过滤的标题（便于调试）
                    Timber.e(film.title)

                }
            }



    }
}
