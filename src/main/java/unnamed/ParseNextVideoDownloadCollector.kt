/*
 * Receives each parsed Media, extracts its real URL, stores it on the task when the worker judges
 * it valid, and then asks the worker to ensure the task's video URL.
 */
package unnamed

import af.worker.DownloadVideoWorker
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList

class ParseNextVideoDownloadCollector(
    private val media: Media,
    private val worker: DownloadVideoWorker,
    private val task: DownloadVideoTask
) : FlowCollector<Media> {
    override suspend fun emit(value: Media) {
        val url = AppUtils.helper.extractRealUrl(value.url)
        val linkVideos: ArrayList<String> = arrayListOf()

        if (DownloadVideoWorker.isValidUrl(worker, url)) {
            linkVideos.add(url)
            task.videoUrl = url
        }

        // Runs for every emitted value, so an invalid URL leaves the previous task.videoUrl in
        // place.
        worker.ensureVideoUrl(task)
    }
}
