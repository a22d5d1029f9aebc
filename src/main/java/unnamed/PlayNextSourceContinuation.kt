/*
 * Switches a detail screen's player to another source. The suspend extension saves the playing
 * position off the main thread, then moves the source adapter's selection, shows a toast and plays
 * the episode through the adapter. Only with a non-null item and an enabled load state does it
 * reload the play URL and collect a media flow in the fragment's lifecycle scope.
 */
package unnamed

import anime.free.hd.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Saves the current position, switches the player to the source at [index] and,
// when enabled, reloads the play URL for [item] from the source.
suspend fun MovieDetailFragment.playNextSourceAdapterUrl(index: Int, item: Media?, config: LoadState) {
    // The position is saved only while playing, and the write runs on the IO dispatcher.
    if (binding.detailPlayer.isPlaying) {
        val p = binding.detailPlayer.currentPosition
        val d = binding.detailPlayer.duration.toString()
        withContext(Dispatchers.IO) { saveHistoryRecord(p, d, false) }
    }
    // The previous selection is recorded before the new index is selected.
    mPlayerSourceAdapter.addSelected(mPlayerSourceAdapter.selectedPosition)
    mPlayerSourceAdapter.setSelectedPosition(index)
    AnalyticsHub.showToast(FrameworkData.context.getString(R.string.switching_source) + mPlayerSourceAdapter.getTextAt(index))
    playEpisodeAsync(index, adapterOnly = true)
    // A null item stops here, after the switch has already happened.
    item ?: return
    if (config.enabled) {
        loadPlayUrlFromSource(item.id)
        source
            .loadMedia(item, null)
            .catch { e ->
                loadPlayUrlFromSource(item.id)
                e.toString()
            }
            .onEach { media ->
                media.toString()
                lifecycleScope.launch {
                    try {
                        // With source 2 selected, for example, source 3 is preloaded and marked
                        // pending.
                        val nextIdx = mPlayerSourceAdapter.selectedPosition + 1
                        lifecycleScope.launch { preloadSource(nextIdx, media) }
                        mPlayerSourceAdapter.addPending(nextIdx)
                    } catch (e: Exception) {
                        // If that fails, the media plays directly and the last adapter entry is
                        // marked pending.
                        playMedia(media)
                        mPlayerSourceAdapter.addPending(mPlayerSourceAdapter.items.size - 1)
                    }
                    try {
                        source.id
                        val key = mSeriesAdapter.items[mSeriesAdapter.selectedPosition].title + item.title
                        item.permId
                    } catch (e: Exception) {}
                }
            }
            .flowOn(Dispatchers.Default)
            .launchIn(lifecycleScope)
    }
}
