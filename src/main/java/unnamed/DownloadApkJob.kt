/*
 * Downloads an APK on the IO dispatcher, saves it in the fragment's app-specific external files
 * directory, then asks the fragment to install it. Progress reaches the fragment through a network
 * interceptor, and UI changes are posted back with runOnUiThread. The fragment's apkFile is set
 * here and must be in place before installApk runs.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.buffer
import okio.sink
import timber.log.Timber
import java.io.File
import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadApkJob(
    private val url: String,
    private val fragment: UpConfigFragment
) {

    suspend fun download() {
        withContext(Dispatchers.IO) {
            // Relative paths get the configured prefix, so "/v2/app.apk" becomes appOutUrlRsA +
            // "/v2/app.apk".
            val downloadUrl = when {
                url.startsWith("http") -> url
                else -> AppConfigHelper.appOutUrlRsA + url
            }
            try {
                val progressInterceptor = ProgressInterceptor(downloadUrl, fragment)

                val client = OkHttpClient.Builder().addNetworkInterceptor(progressInterceptor).build()

                // Asking for identity encoding stops OkHttp from requesting gzip, so the body
                // bytes seen by the interceptor match the saved file.
                val request = Request.Builder()
                    .get()
                    .addHeader("Accept-Encoding", "identity")
                    .url(downloadUrl)
                    .build()

                val response = client.newCall(request).execute()
                response.body?.contentLength()
                if (response.code == HttpURLConnection.HTTP_OK) {
                    fragment.activity?.runOnUiThread {
                        fragment.hideLoadingDialog()
                    }

                    var br: BufferedSource? = null
                    var jr: BufferedSink? = null
                    var cp: Sink? = null

                    try {
                        // The file is named after the last path segment, so ".../x/app.apk" is
                        // saved as app.apk.
                        fragment.apkFile = File(
                            fragment.requireActivity().getExternalFilesDir(null)!!.absolutePath,
                            downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
                        )

                        cp = fragment.apkFile!!.sink()
                        jr = cp.buffer()
                        br = response.body!!.source()
                        jr.writeAll(br)
                        // Closing here flushes the buffered bytes, so installApk sees the whole
                        // file; the finally block closes both sinks again.
                        jr.close()
                        cp.close()
                        CryptoUtil.logSize(fragment.apkFile!!.length())
                        fragment.installApk()

                    } catch (e: Exception) {
                        // Write and install failures are only logged and show no error dialog.
                        Timber.e(e.toString())
                    } finally {
                        jr?.close()
                        cp?.close()
                    }
                } else {
                    fragment.activity?.runOnUiThread(ShowServerErrorTask(fragment))
                    fragment.activity?.runOnUiThread(HideLoadingTask(fragment))
                }
            } catch (e: Exception) {
                // Request and connection failures land here; failures while writing are caught by
                // the inner handler instead.
                fragment.activity?.runOnUiThread(ShowExceptionTask(fragment))
                fragment.activity?.runOnUiThread(ResetDownloadTask(fragment))
            }
        }
    }
}
