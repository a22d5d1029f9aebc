/*
 * Handles each search result. It skips a result whose source-plus-id equals keyword or whose
 * search name differs from query. For a match it launches MatchedSourceCoroutine and collects the
 * result's detail through DetailResultCollector. Both share one AtomicInteger index that starts at
 * -1.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

class SearchResultCollector(
    private val keyword: String,
    private val query: String,
    private val fragment: MovieDetailFragment,
) : FlowCollector<Video> {

    override suspend fun emit(value: Video) {
        // Source 3 with id 42 gives "342"; if that equals keyword, the result is the video already
        // shown.
        val id = value.source.toString() + value.id
        val title = AppUtils.getSearchName(value.title)

        // 检查是否相同请求或不匹配请求
        if (id == keyword || title != query) {
            Timber.d("ignore search result: ${value.title}")
            return
        }

        Timber.d("search result match: ${value.title}")
        val playIndex = AtomicInteger(-1)

        fragment.lifecycleScope.launch {
            MatchedSourceCoroutine(value, fragment, playIndex).run()
        }

        prepareFlow(
            CatchFlow(
                AppConfigHelper.getSource(value.source).loadDetail(value, null),
                DetailErrorHandler()
            )
        ).collect(DetailResultCollector(fragment, playIndex, value))
    }

}
