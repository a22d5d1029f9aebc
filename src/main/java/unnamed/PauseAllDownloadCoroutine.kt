/*
 * Pauses all downloads. It posts an event, tells the repository to pause every video, then on the
 * main thread marks each adapter row as paused and swaps the start/pause button for the clear
 * button.
 */
package unnamed

import android.view.View
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsHub.showToast

class PauseAllDownloadCoroutine(private val fragment: DownloadingTaskFragment) {
    suspend fun run() {
        EventBus.getDefault().post(EventMessage(4, ""))
        VideoDataRepository.pauseAllDownloadVideo()
        withContext(Dispatchers.Main) {
            for (item in fragment.mAdapter.data) {
                // Every listed row is set to status 4 and redrawn one at a time, whether or not it
                // was downloading.
                item.video.status = 4
                fragment.mAdapter.notifyItemChanged(fragment.mAdapter.getItemPosition(item))
            }
            fragment.hideLoadingDialog()
            showToast(R.string.pause_download)
            fragment.binding.startOrPauseBtn.visibility = View.GONE
            fragment.binding.clearBtn.visibility = View.VISIBLE
        }
    }
}
