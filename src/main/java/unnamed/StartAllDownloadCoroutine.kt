/*
 * Resumes all downloads by running initDownloadCoroutine on the IO dispatcher. It then sets every
 * adapter entry's video status to -1, refreshes each row, shows the start/pause button, hides the
 * clear button and shows a toast.
 */
package unnamed

import android.view.View
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend
fun startAllDownloadCoroutine(downloadingTaskFragment: DownloadingTaskFragment) {
    withContext(Dispatchers.IO) {
        initDownloadCoroutine(downloadingTaskFragment)
    }
    // Runs only after the IO work returns, on the caller's context, so the caller must be on the
    // main thread for these view updates.
    downloadingTaskFragment.mAdapter.data.forEach { entity2 ->
        val entity = entity2 as DownloadEntity
        entity.video.status = -1
        downloadingTaskFragment.mAdapter.notifyItemChanged(
            downloadingTaskFragment.mAdapter.getItemPosition(
                entity
            )
        )
    }
    downloadingTaskFragment.binding.startOrPauseBtn.visibility = View.VISIBLE
    downloadingTaskFragment.binding.clearBtn.visibility = View.GONE
    AnalyticsHub.showToast(R.string.resume_download)
}
