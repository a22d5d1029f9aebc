/*
 * Stores the loaded video on the fragment, sets the shared state to true and clears isDetailLoaded
 * and isLoading. The completion handler then takes a loaded branch.
 */
package unnamed

import kotlin.jvm.internal.Ref

import timber.log.Timber

class VideoDataSuccessHandler(
    private val fragment: MovieDetailFragment,
    private val state: Ref.BooleanRef
) {

    suspend fun handle(video: Video) {
        Timber.d("最终结果1: ${video.id} ${video.toString()}")

        fragment.mVideo = video
        state.element = true
        fragment.isDetailLoaded = false
        fragment.isLoading = false
        Timber.d("video updated")
    }

}
