/*
 * Loads one page of videos for the fragment's current video, using its source and channel. It
 * returns at once when video is null. A fetch error is logged and shows a network-error message.
 * onLoadFinished is launched with isRefresh afterwards in every case, and each emitted item is
 * added through its own launch.
 */
package unnamed

import anime.free.hd.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.DataSource3.Companion as VideoRepository

suspend fun YouguoVideoFragment.searchUserVideo(isRefresh: Boolean) {
    val myVideo = video ?: return
    val fetchVideos = VideoRepository.fetchVideos(
        source = AppConfigHelper.getSource(
            myVideo.source
        ), page = this.page,
        videoType = myVideo.channel
    )
        .catch { e ->
            Timber.e("fetchVideos error")
            run {
                // The message is shown on Main no matter which context the flow runs in; the catch
                // also absorbs the error, so collect does not throw.
                withContext(Dispatchers.Main) {
                    AnalyticsHub.showMessage(
                        getString(R.string.net_error)
                    )
                }
            }
        }
        .onCompletion {
            // This sits after catch, so it also runs after a caught error.
            lifecycleScope.launch { onLoadFinished(isRefresh) }
        }
        .configureFlow()

    fetchVideos.collect { movie ->
        Timber.d("fetchVideos collect $movie")
        lifecycleScope.launch { addItem(movie) }
    }
}
