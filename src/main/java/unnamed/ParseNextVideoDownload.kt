/*
 * Resolves the playable URL for one queued download. It reads the video from the task's JSON,
 * picks the media entry at the task's position from the worker's per-task list, and asks the
 * video's source for a media flow. Retried tasks and shorts sources use the alternate parser.
 * ParseNextVideoDownloadCollector consumes that flow. A URL already on the local server, a flow
 * error or any thrown exception ends the task with state -2.
 */
package unnamed

import af.worker.DownloadVideoWorker
import kotlinx.coroutines.flow.catch

class ParseNextVideoDownload(
    private val task: DownloadVideoTask,
    private val worker: DownloadVideoWorker
) {
    suspend fun run() {
        try {
            val video = com.google.gson.Gson().fromJson(task.videoJson, Video::class.java)
            // The !! throws when the worker holds no list for this key, and the outer catch turns
            // that into state -2.
            val mediaList = worker.mediaListMap[task.taskKey]!!
            val media = mediaList[task.downloadMediaPosition.toInt()]
            // A failed or missing lookup counts as not a retry.
            val isRetry = try {
                worker.retryFlagMap.containsKey(task.taskKey) && worker.retryFlagMap[task.taskKey]!!
            } catch (_: Exception) { false }
            // Source 2, or any source in the configured shorts list, is treated as shorts.
            val isShortsSource = video.source == 2L || AppConfigHelper.getShortsSourceList().contains(video.source)


            // URL já aponta para o servidor local: encerra a tarefa com estado -2
            if (!media.url.isNullOrBlank() && media.url!!.startsWith("http://127.0.0.1:8089/")) {
                worker.updateTaskState(task, -2)
                return
            }

            val flow = if (isRetry || isShortsSource) {
                // Shorts sources keep the original header, while a plain retry drops it before the
                // alternate parse.
                val mediaNew = if (isShortsSource) {
                    media.copy()
                } else {
                    media.copy(header = null)
                }

                AppConfigHelper.getSource(video.source).parseMediaAlternate(mediaNew, null)
            } else {
                AppConfigHelper.getSource(video.source).parseMedia(media, null)
            }

            flow.catch {
                worker.updateTaskState(task, -2)
            }.collect(
                ParseNextVideoDownloadCollector(
                    media = media,
                    worker = worker,
                    task = task
                )
            )
        } catch (_: Exception) {
            worker.updateTaskState(task, -2)
        }
    }
}
