/*
 * Reads the player's duration as a string on the caller's dispatcher, then switches to Main to
 * save a history record using the fragment's current playPosition. The nested block only carries
 * the fragment and the duration into that main-thread call.
 */
package unnamed

import ggg.dd.databinding.FragmentMovieDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SavePlayHistoryContinuation(val fragment: MovieDetailFragment) {

    suspend fun run() {
        Timber.d("savePlayHistory, seriesAdapter=${fragment.mSeriesAdapter}")
        val duration = "${(fragment.getBinding() as FragmentMovieDetailBinding).detailPlayer.duration}"
        withContext(Dispatchers.Main) {
            var block = SavePlayHistoryBlock(fragment, duration)
            block.run()
        }
    }

    class SavePlayHistoryBlock(val fragment: MovieDetailFragment, val duration: String) {
        fun run() {
            fragment.saveHistoryRecord(fragment.playPosition, duration, true)
        }

    }
}
