/*
 * Refreshes watch-history entries by fetching current video info from each entry's source and
 * recording the title of its last media as that entry's last index name. History entries come from
 * VideoDataRepository, and the loop runs inside a blocking IO coroutine, so doWork returns only
 * after every entry is handled. For each entry, a Video is built or read from its exta JSON. The
 * source's getVideoInfo flow then refreshes it, and the title is written back by key. When the
 * loop completes without an escaped exception, an event is posted to tell listeners of the update.
 */
package af.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.AppConfigHelper
import unnamed.CatchFlow
import unnamed.VideoDataRepository
import unnamed.Video
import unnamed.MessageEvent as VideoUpdatedEvent

class VideoInfoUpdateWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        try {
            val historyVideos = VideoDataRepository.getLastTenHistoryVideo(10)
            // runBlocking keeps the worker thread busy until the whole loop and the event post
            // finish.
            runBlocking(Dispatchers.IO) {
                historyVideos.forEach { videoHistory ->
                    val source = videoHistory.source
                    val id = videoHistory.videoId.toString()
                    Timber.d("source=$source videoId=$id index=${videoHistory.index} key=${videoHistory.key}")
                    // This fallback has an empty title and is used only when exta is null or
                    // empty; otherwise Gson replaces it with the stored JSON.
                    var video = Video(id, title = "", source = source)
                    if (!videoHistory.exta.isNullOrEmpty()) {
                        video = com.google.gson.Gson().fromJson(videoHistory.exta, object : com.google.gson.reflect.TypeToken<Video>() {}.type)
                    }
                    Timber.d(video.toString())
                    try {
                        // Each emitted value overwrites video, so the last emission wins; errors
                        // passed to the CatchFlow lambda are only logged.
                        CatchFlow(AppConfigHelper.getSource(source).getVideoInfo(video, null)) { e ->
                            Timber.e(e)
                        }.collect {
                            video = it
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        // Skips just this entry, so the remaining entries are still refreshed.
                        return@forEach
                    }
                    // Store the title of the newest episode as the last index name of this history entry
                    try {
                        // With no nodes, the flat medias list is used; otherwise the last node's
                        // medias are used, e.g. a last node with 12 medias gives medias[11].title.
                        if (video.nodes.isNullOrEmpty()) {
                            video.medias?.apply {
                                if (isNotEmpty()) {
                                    if (get(size - 1).title.isNotBlank()) {
                                        val lastTitle = get(size - 1).title
                                        VideoDataRepository.updateLastIndexNameByKey(videoHistory.key, lastTitle)
                                        Timber.d(video.title)
                                    }
                                }
                            }
                        } else {
                            video.run {
                                if (!nodes!!.last().medias.isNullOrEmpty() && nodes!!.last().medias!![nodes!!.last().medias!!.size - 1].title.isNotBlank()) {
                                    val lastTitle = nodes!!.last().medias!![nodes!!.last().medias!!.size - 1].title
                                    VideoDataRepository.updateLastIndexNameByKey(videoHistory.key, lastTitle)
                                    Timber.d(title)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Posted once per run, after all entries.
                EventBus.getDefault().post(VideoUpdatedEvent())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Success is returned even after logged errors, so WorkManager will not retry this run.
        return ListenableWorker.Result.Success()
    }
}
