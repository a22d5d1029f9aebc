/*
 * Sends the typed text to the source of every listed movie type and feeds the merged suggestions
 * into the search bar. If the activity's searchHistory is empty, it is first filled with the
 * configured movie types. Each type's suggestion flow is then merged concurrently on IO.
 */
package unnamed

import unnamed.DataSource3 as DataSource
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import app.search.SearchSuggestActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class SuggestKeyInputCoroutine(
    private val owner: SearchSuggestActivity,
    private val input: String,
    private val counter: CounterRef,
    private val suggestions: MutableList<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (owner.searchHistory.isEmpty()) {
            owner.searchHistory.addAll(AppConfigHelper.getMovieTypeList())
        }
        val flow =
            owner.searchHistory.asIterable().asFlow().flatMapMerge { movieType ->
                    DataSource.searchSuggestion(
                        AppConfigHelper.getSource(movieType),
                        1,
                        input,
                        null
                    ).catch {
                        // A failing source is logged and only ends its own inner flow, so the
                        // other sources keep merging.
                        Timber.e(it.toString())
                    }
                }.onEach {
                    // onEach sits upstream of flowOn and runs on IO, so list and UI updates are
                    // relaunched in the main-bound lifecycle scope.
                    owner.lifecycleScope.launch {
                        // The counter counts every item checked, filtered VIP ones included. For
                        // example, if three of the first ten items are VIP while VIP display is
                        // off, only seven names are added.
                        if (counter.value < 10) {
                            Timber.i(it.toString())
                            if (it.vip > 0 && !AppConfigHelper.getShowVip()) {
                                // 不显示vip标记，同时过滤掉来源为vip的suggestion
                                Timber.i("filter vip suggestion:$it")
                            } else {
                                suggestions.add(it.name)
                            }
                            // Update the search bar with new suggestions dynamically
                            owner.binding.searchBar.updateLastSuggestions(suggestions)
                            counter.value++
                        }
                    }
                }.catch { Timber.e(it) }.flowOn(Dispatchers.IO)
        // invoke returns at once, and collection is cancelled together with the activity's
        // lifecycle.
        flow.launchIn(owner.lifecycleScope)
    }
}
