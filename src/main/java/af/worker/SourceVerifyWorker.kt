/*
 * Verifies one site per run, taking it from the shared stack AppConfigHelper.mNeedVerifySites that
 * SourceGetWorker fills. Each run pops a site, shows progress with the stack size, scores the site
 * with VerifyService.verify and saves that score. It then enqueues the next run if sites remain,
 * or cancels the notification when the stack is empty. Every path returns success, so WorkManager
 * never retries a run.
 */
package af.worker

import af.db.tables.MovieSiteDb

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import unnamed.AppConfigHelper
import unnamed.VideoDataRepository
import unnamed.NotificationHelper
import unnamed.SiteMapper
import unnamed.StringCipher
import unnamed.VerifyService

class SourceVerifyWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            if (AppConfigHelper.mNeedVerifySites.isEmpty()) {
                Result.success()
            } else {
                // The size is read before pop, so it counts the site now being verified; with
                // three queued sites, the notification shows 3.
                val size = AppConfigHelper.mNeedVerifySites.size
                val site = AppConfigHelper.mNeedVerifySites.pop()
                runBlocking(Dispatchers.IO) {
                    NotificationHelper.showProgress(
                            StringCipher.decode("E6 9D A5 E6 BA 90") + "【" + site.name + "】",
                            StringCipher.decode("E9 AA 8C E8 AF 81 E7 BD 91 E7 BB 9C E5 85 B1 E4 BA AB E6 9D A5 E6 BA 90 E6 9C 89 E6 95 88 E6 80 A7"),
                            size)
                    val quality = VerifyService.verify(site)

                    val record = MovieSiteDb()
                    SiteMapper.copyTo(site, record)
                    // This overwrites the -1 that SourceGetWorker stored for a site of the same
                    // name.
                    record.quality = quality
                    Timber.d("write into db 线路源 %s", record.name)
                    record.createTime = System.currentTimeMillis()
                    //根据线路名称判断线路是否存在，已经存在则更新否则新增播放线路
                    VideoDataRepository.saveOrUpdateAllOtherWebSite(record)

                    // Each run enqueues at most one follower, so the number of live chains never
                    // exceeds the number SourceGetWorker started.
                    if (!AppConfigHelper.mNeedVerifySites.isEmpty()) enqueueVerifyWok(applicationContext) else NotificationHelper.cancelNotification()
                }
                Result.success()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure no follower is enqueued on this path, so this chain stops here.
            Result.success()
        }
    }
}

/** Queues one more verification run: it verifies the next site of the shared stack. */
fun enqueueVerifyWok(context: Context) {
    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.Builder(SourceVerifyWorker::class.java).build())
}
