/*
 * Downloads a JSON list of sites from the URL passed in as "work_json", saves each parsed site,
 * fills the shared verification stack, and then starts verification. It shows a progress
 * notification and fetches the URL synchronously with OkHttp. Only on HTTP 200 does it parse the
 * body through VerifyService.parseSites. Each emitted SiteItem is pushed onto
 * AppConfigHelper.mNeedVerifySites and saved with quality -1. Four SourceVerifyWorker runs are
 * then enqueued; each one pops from that shared stack.
 */
package af.worker

import af.db.tables.MovieSiteDb

import okhttp3.Response
import okhttp3.Request
import okhttp3.OkHttpClient
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import unnamed.AppConfigHelper
import unnamed.VideoDataRepository
import unnamed.NotificationHelper
import unnamed.SiteItem
import unnamed.SiteMapper
import unnamed.VerifyService

class SourceGetWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        NotificationHelper
            .showProgress(applicationContext.getString(R.string.import_download_sites), applicationContext.getString(R.string.wait), 0)
        // The key must be present: the !! below sits outside the try, so a null value ends doWork
        // with an exception instead of Result.success().
        val workJson = inputData.getString("work_json")
        val client = OkHttpClient()
        val request: Request = Request.Builder().url(workJson!!).build()
        var response: Response? = null
        try {
            response = client.newCall(request).execute()
            // Any other status skips parsing and enqueues no verification, yet the worker still
            // returns success.
            if (response.code == 200) {
                val body = response.body
                // The body is read to a string here, so the finally block can close it.
                val json = body!!.string()
                Timber.i("获取到线路源json %s", json)
                // Parsing and saving finish before doWork returns.
                runBlocking(Dispatchers.IO) {
                    //开始获取可视线路
                    val mSourceList: MutableList<SiteItem> = mutableListOf()
                    VerifyService.parseSites(json)
                        .collect(object : FlowCollector<SiteItem> {
                            override suspend fun emit(value: SiteItem) {
                                AppConfigHelper.mNeedVerifySites.push(value)
                                val record = MovieSiteDb()
                                SiteMapper.copyTo(value, record)
                                // -1 marks a site stored before it has been checked;
                                // SourceVerifyWorker later saves the same site again with the
                                // score from VerifyService.verify.
                                record.quality = -1
                                Timber.d("write into db 线路源 %s", record.name)
                                record.createTime = System.currentTimeMillis()
                                //根据线路名称判断线路是否存在，已经存在则更新否则新增播放线路
                                VideoDataRepository.saveOrUpdateAllOtherWebSite(record)
                                mSourceList.add(value)
                            }
                        })

                    //开启四个线程验证获取的所有视频源
                    for (i in 0..3) {
                        enqueueVerifyWok(applicationContext)
                    }
                }
            }
        } catch (e: Exception) {
            // Network, parsing and database errors are only printed; the worker still returns
            // success, so WorkManager does not retry it.
            e.printStackTrace()
        } finally {
            // response stays null when execute() throws, and then there is no body to close.
            if (response != null) {
                val body = response.body
                body!!.close()
            }
        }
        return Result.success()
    }
}
