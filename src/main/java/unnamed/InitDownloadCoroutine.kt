/*
 * Calls VideoDataRepository.initStartDownloadVideoToInit, then starts DownloadVideoWorker with the
 * fragment's context.
 */
package unnamed

import af.worker.DownloadVideoWorker

suspend
fun initDownloadCoroutine(downloadingTaskFragment: DownloadingTaskFragment) {
    VideoDataRepository.initStartDownloadVideoToInit()
    // requireContext throws if the fragment is not attached.
    DownloadVideoWorker.start(downloadingTaskFragment.requireContext())
}
