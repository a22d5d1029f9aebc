package unnamed

import anime.free.hd.R
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import timber.log.Timber

/**
 * DownloadApkJob's network interceptor: the APK response body is read through a counter that
 * reports the bytes read so far, against the content length, to the update screen's progress bar.
 */
class ProgressInterceptor(private val url: String, private val fragment: UpConfigFragment) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        Timber.d("apk download %s: %d bytes", url, body.contentLength())
        return response.newBuilder().body(ProgressResponseBody(body, fragment)).build()
    }
}

/** The APK body with its reads counted (see ProgressInterceptor). */
class ProgressResponseBody(private val body: ResponseBody, private val fragment: UpConfigFragment) : ResponseBody() {
    private val counted: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var total = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) total += read
                val done = total
                fragment.activity?.runOnUiThread { fragment.updateProgress(done, contentLength()) }
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = counted
}

/** The server did not answer 200 for the APK. */
class ShowServerErrorTask(private val fragment: UpConfigFragment) : Runnable {
    override fun run() {
        AnalyticsHub.showErrorToast(FrameworkData.context.getString(R.string.download_fail))
    }
}

class HideLoadingTask(private val fragment: UpConfigFragment) : Runnable {
    override fun run() {
        fragment.hideLoadingDialog()
        fragment.resetDownload()
    }
}

/** The APK request failed (no connection, bad address). */
class ShowExceptionTask(private val fragment: UpConfigFragment) : Runnable {
    override fun run() {
        AnalyticsHub.showMessage(R.string.net_error)
    }
}

class ResetDownloadTask(private val fragment: UpConfigFragment) : Runnable {
    override fun run() {
        fragment.hideLoadingDialog()
        fragment.resetDownload()
    }
}
