/*
 * Feeds search results into a DoubanDetailFragment's list one Video at a time, comparing each
 * trimmed title with the trimmed key. Each collect call launches its own coroutine in the
 * fragment's lifecycleScope. All calls read and update the same fragment fields:
 * collectedSourceCount, exactMatchCount, deferredVideos and mCommonAdapter. Those counters
 * therefore decide what later calls do. Videos whose source is 100 are set aside in deferredVideos
 * instead of being shown.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SafeSearchCollector(private val fragment: DoubanDetailFragment, private val key: String) {
    /**
     * Returns as soon as the coroutine is launched; the work runs later and is cancelled with the
     * fragment's lifecycle.
     */
    suspend fun collect(video: Video) {
        Timber.d("collect ${video.title}")
        fragment.lifecycleScope.launch {
            // Once enough sources are in and an exact match is shown, non-matching titles are skipped
            if (fragment.collectedSourceCount >= MAX_COLLECT && fragment.exactMatchCount >= 1 && video.title.trim()
                    .toString() != key.trim().toString()
            ) {
                Timber.d("collect skip ${fragment.collectedSourceCount}")
                return@launch
            } else if (video.source == 100L) {
                // Deferred videos are neither counted toward MAX_COLLECT nor added to the adapter
                // here.
                fragment.deferredVideos.add(video)
                return@launch
            } else {
                // The count rises before switching to the main thread, so it includes videos whose
                // insertion is still pending.
                fragment.collectedSourceCount++
                withContext(Dispatchers.Main) {
                    fragment.statusLayoutManager.showSuccessLayout()
                    fragment.hideLoadingDialog()
                    // Exact title matches go to the front of the list
                    if (video.title.trim().toString() == key.trim().toString()) {
                        // Only the first exact match is inserted, at position 0, since
                        // exactMatchCount is 0 then; later exact matches are appended like any
                        // other video.
                        if (fragment.exactMatchCount < 1) {
                            fragment.mCommonAdapter.insertItem(fragment.exactMatchCount, video)
                            fragment.exactMatchCount++
                            Timber.d("collect ok $video")
                        } else {
                            fragment.mCommonAdapter.addItem(video)
                            Timber.w("collect ignore $video")
                        }
                    } else {
                        fragment.mCommonAdapter.addItem(video)
                        Timber.d("collect ok $video")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Example: once 10 videos are counted and one exact match is shown, the 11th video is
         * dropped unless its trimmed title equals key.
         */
        private const val MAX_COLLECT = 10

    }
}
