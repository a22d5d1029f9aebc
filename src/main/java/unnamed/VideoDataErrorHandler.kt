/*
 * On a failed detail load, logs the error, sets the shared state to false and clears isLoading.
 * The completion handler then takes its not-loaded branch.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VideoDataErrorHandler(
    private val fragment: MovieDetailFragment,
    private val state: Ref.BooleanRef
) {

    suspend fun handle(collector: FlowCollector<Video>, error: Throwable) {
        val snackbar = fragment.snackbar
        Timber.e(error.toString())
        state.element = false
        fragment.isLoading = false
    }

}
