package unnamed

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VideoDataErrorHandler(
    private val fragment: MovieDetailFragment,
    private val state: LoadState
) {

    /**
     * Leaving isLoaded false makes VideoDataCompletionHandler take its ApplyVideoFlagCoroutine
     * branch.
     */
    suspend fun handle(collector: FlowCollector<Video>, error: Throwable) {
        val snackbar = fragment.snackbar
        Timber.e(error.toString())
        state.isLoaded = false
        fragment.isLoading = false
    }

}
