/*
 * Deletes a download entry, either by posting an event while the download worker is running or
 * directly through the repository. It then removes the entry from the list.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

suspend fun downloadTaskDeleteCoroutine(item: DownloadEntity,fragment: DownloadingTaskFragment
){
    if (AppConfigHelper.mStartedDownloadWorker) {
        EventBus.getDefault().post(DownloadTaskEvent(6, item.video.key))
    } else {
        VideoDataRepository.deleteDownloadVideoByKey(item.video.key)
    }
    // The dialog is hidden and the row removed after either path.
    withContext(Dispatchers.Main){
        fragment.hideLoadingDialog()
        fragment.mAdapter.remove(item)
    }
}
