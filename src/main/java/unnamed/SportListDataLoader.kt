/*
 * Loads a page of videos into a SportListFragment, resetting to page one on refresh and advancing
 * one page otherwise. Each cached item's source is resolved to an api id and fetched concurrently.
 * Merged results are deduplicated through the fragment's pending set and inserted on the main
 * thread, with a day header before the first item of each day. Scroll-to-top is requested
 * alongside each insert and again on completion.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SportListDataLoader(
    private val refresh: Boolean,
    private val fragment: SportListFragment
) {

    suspend fun load() {
        // 更新页面数据前，重置一些数据
        if (refresh) {
            // On refresh, video data is reinitialised in a separate coroutine, so load does not
            // wait for it.
            fragment.page = 1
            fragment.lifecycleScope.launch {
                initVideoData(fragment)
            }
        } else {
            fragment.page += 1
        }
        Timber.d("fetchVideoData page=${fragment.page}, cached count=${fragment.cachedItems.size}")

        // Because of launchIn, load returns before fetching finishes, and collection is tied to
        // the fragment's lifecycle scope.
        withContext(Dispatchers.IO) {
            fragment.cachedItems
                .asFlow()
                .flatMapMerge { item ->
                    Timber.d("fetch item")
                    val apiId = AppConfigHelper.getSource(item.source)
                    DataSource3.fetchVideos(apiId, fragment.page, item)
                }
                .onEach {
                    Timber.d("received $it")
                    // The key is source followed by id, so a second result with the same key
                    // reaches the else branch and is dropped.
                    val uid = it.source + it.id
                    if (!fragment.pending.contains(uid)) {
                        fragment.pending.add(uid)
                        fragment.lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                fragment.lifecycleScope.launch {
                                    scrollToTop(fragment, refresh)
                                }
                                // 插入 日期
                                if (it.sport != null && !fragment.dayKeys.containsKey(it.sport!!.day)) {
                                    fragment.dayKeys[it.sport!!.day] = it.sport!!.day
                                    insertItem(fragment, it.sport!!.day)
                                }
                                insertItem(fragment, it)
                            }
                        }
                    } else {
                        Timber.d("${it.title} has been taken, try next")
                    }
                }
                .onCompletion {
                    Timber.d("load completed")
                    fragment.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            fragment.lifecycleScope.launch {
                                scrollToTop(fragment, refresh)
                            }
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .launchIn(fragment.lifecycleScope)
        } // end of withContext
    }
}
