/*
 * Fetches search suggestions for the typed input from every configured source type at once. Each
 * result is handed to processFetchedData in the activity's lifecycle scope. All of those calls
 * share one CounterRef. Failures are logged rather than rethrown.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import unnamed.FlowUtils.Companion.mapConcurrentDefault
import kotlinx.coroutines.launch
import app.search.SearchActivity
import timber.log.Timber

class SuggestKeyByInputFetch(
    private val input: String,
    private val activity: SearchActivity,
) {

    suspend fun run() {
        val counter = CounterRef()

        val searchMovies = buildList {
            addAll(AppConfigHelper.getSearchMovieTypeList())
            // If type 12 is listed, the top source id is appended unless it is already present.
            // For example, [3, 12] with top id 7 becomes [3, 12, 7].
            if (12L in this) {
                val top = AppConfigHelper.dandanzSearchAndTopSourceId
                if (top !in this) add(top)
            }
        }

        searchMovies.asFlow()
            .mapConcurrentDefault { type ->
                val source = AppConfigHelper.getSource(type)
                // Errors from one source's suggestion flow are logged here and end only that
                // source's flow.
                DataSource3.searchSuggestion(source, 1, input, null)
                    .catch { Timber.e(it.toString()) }
            }
            .catch { Timber.e(it) }
            .collect(SuggestKeyCollector(activity, input, counter))
    }

    private class SuggestKeyCollector(
        private val activity: SearchActivity,
        private val input: String,
        private val counter: CounterRef,
    ) : FlowCollector<SearchSuggestion> {

        /**
         * launch returns at once, so emit never waits. Processing for different suggestions may
         * overlap and can still be running after collect returns.
         */
        override suspend fun emit(value: SearchSuggestion) {
            activity.lifecycleScope.launch {
                processFetchedData(
                    activity,
                    input,
                    counter,
                    value,
                )
            }
        }
    }
}
