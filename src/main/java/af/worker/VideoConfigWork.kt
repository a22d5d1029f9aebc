/*
 * Fetches the remote config from the URL returned by AppConfigHelper.getVideoUpConfig, stores the
 * raw response, then decodes it and reads one boolean flag. The steps are: mark today as checked,
 * make a synchronous OkHttp GET, and on HTTP 200 save the raw text via
 * VideoDataRepository.saveUpdateConfig. The text is then Base64-decoded, passed through
 * StringCipher.decode and parsed as a JSONObject. When the flag is true and the app has no channel
 * name, FrameworkData.sIRequestHandler is refreshed.
 */
package af.worker

import android.content.Context
import android.util.Base64
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.json.JSONObject
import timber.log.Timber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.AppConfigHelper
import unnamed.ChannelHelper
import unnamed.FlowUtils
import unnamed.VideoDataRepository
import unnamed.FrameworkData
import unnamed.StringCipher
import unnamed.StringUtils

/**
 * 获取最新视频网址及开关配置类
 */
class VideoConfigWork(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        try {
            // This runs before the request, so today counts as checked even when the fetch fails.
            AppConfigHelper.setTodayCheckUp()
            Timber.d("开始获取【AF】-【%s】远程开关文件", applicationContext.packageName)
            val videoUpConfig = AppConfigHelper.getVideoUpConfig()!!
            Timber.d("videoUpConfig %s", videoUpConfig)
            val client: OkHttpClient = OkHttpClient()
            val request: Request = Request.Builder().url(videoUpConfig).build()
            val response: Response = client.newCall(request).execute()
            if (response.code == 200) {
                //请求成功
                val body = response.body
                val result = body!!.string()
                Timber.d("result %s", result)
                //写入数据库
                VideoDataRepository.saveUpdateConfig(result)
                val configWrap = FlowUtils.base64Decode(result)
                val fullConfigJSON = StringCipher.decode(String(configWrap, Charsets.UTF_8))
                val config = JSONObject(fullConfigJSON)
                Timber.d("config %s", config.toString())
                // The key is built at run time with StringCipher.decode. A missing key makes
                // JSONObject.get throw JSONException, and a non-Boolean value throws
                // ClassCastException; both end in the catch below.
                val Ee11StarRoad = config[StringCipher.decode(String(android.util.Base64.decode("NjEgNkMgNkMgNTUgNzAgNjQgNjEgNzQgNjUg".toByteArray(), Base64.DEFAULT), Charsets.UTF_8))] as Boolean
                if (Ee11StarRoad) {
                    val channelName = ChannelHelper.getChannel(applicationContext)
                    // isBlank also treats empty or whitespace-only names as missing.
                    if (channelName == null || StringUtils.isBlank(channelName)){
                        Timber.d("channel is blank")
                        FrameworkData.sIRequestHandler.refresh()
                    }

                }
            } else {
                Timber.e("远程开关获取失败")
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        // Success is returned whatever the outcome, so a failed fetch is not retried by
        // WorkManager.
        return Result.success()
    }

}
