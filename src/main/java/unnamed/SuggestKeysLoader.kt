/*
 * Fills the search activity's hot-key tag view with suggestions from each source id in its search
 * history, seeding that list from the movie type list when it is empty. The sources are searched
 * concurrently on IO, and each source's errors are caught inside its own flow so that the other
 * searches keep running. Tags are added on the activity's lifecycle scope.
 */
package unnamed

import unnamed.DataSource3 as VideoSource2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.search.SearchSuggestActivity

class SuggestKeysLoader(private val host: SearchSuggestActivity, private val keyword: String?) {
    fun run() {
        if (host.searchHistory.isEmpty()) {
            host.searchHistory.addAll(AppConfigHelper.getMovieTypeList())
        }
        // Each history entry must parse as a Long, since it is turned into a source id with
        // toLong.
        host.searchHistory.asFlow().flatMapMerge { it ->
            VideoSource2.searchSuggestion(AppConfigHelper.getSource(it.toLong()), 1, keyword, null).catch { e ->
                e.toString()
            }
        }.onEach { it ->
            it.toString()
            host.lifecycleScope.launch {
                // Results with vip above zero are left out unless VIP display is on, and the rest
                // become tags in arrival order, which varies because the sources are merged
                // concurrently.
                if (it.vip > 0 && !AppConfigHelper.getShowVip()) {
                    it.toString()
                } else {
                    host.binding.tagHotKey.addTag(it.name)
                }
            }
        }.flowOn(Dispatchers.IO).launchIn(host.lifecycleScope)
    }
}
