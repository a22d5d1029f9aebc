/*
 * Supplies the helpers MovieSite relies on: the shared JSON codec and request bodies, getter-style
 * accessors, settings with a file cache, gzip handling, and a WebView-based sniffer. The sniffer
 * is driven from a worker thread. load posts work to the main looper, and the page's requests and
 * HTML arrive on WebView threads. The worker blocks on latches that those callbacks count down.
 * Otherwise each wait runs until its timeout.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

// What MovieSite (the user-site module) and its spd steps use.

/** The Gson instance MovieSite names XGson. */
val XGson: Gson get() = StringCodec.json

/** [data] as a JSON request body; null when it can't be written. */
fun toJsonBody(data: Any?): RequestBody? =
    StringCodec.toRequest(data)?.toRequestBody("application/json".toMediaType())

fun isMediaUrl(url: String?): Boolean = StringCodec.isVideoUrl(url)

// MovieSite reads these Kotlin properties in their getter form.
fun Media.getUrl(): String = url
fun Media.getExt(): String = ext
fun VideoNode.getMedias(): List<Media>? = medias

/** The user sites by group, as the site server hands them out. */
class SiteGroups : HashMap<String, List<SiteEntity>>()

/** A list of spd steps (id, args) that MovieSite runs. */
class SpdList : ArrayList<SpdAction>() {
    companion object {
        fun parse(json: String?): SpdList? = StringCodec.fromJson(json, SpdList::class.java)
    }
}

/** The module settings (site server addresses) and a file cache of what the site server sent. */
object Prefs {
    fun getString(key: String, def: String): String = AppInfo2.getString(key, def)

    /**
     * A new FileCache is made on every read; it is null while the framework context is not yet
     * set, and loadCache then finds no data.
     */
    val cache: FileCache?
        get() = try {
            FileCache(File(FrameworkData.context.filesDir, "prefs"))
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    class FileCache(private val dir: File) {
        /**
         * Null when the entry is missing or is a directory.
         */
        fun read(name: String): ByteArray? = File(dir, name).takeIf { it.isFile }?.readBytes()

        fun write(name: String, data: ByteArray) {
            // Creates the prefs directory on first write; a write replaces the entry's earlier
            // content.
            dir.mkdirs()
            File(dir, name).writeBytes(data)
        }
    }
}

object GzipUtil {
    fun isGzip(bytes: ByteArray): Boolean =
        bytes.size > 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()

    /** The unzipped bytes; with [lenient] a cut-off stream gives what was read. */
    fun unzip(bytes: ByteArray, lenient: Boolean): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        try {
            GZIPInputStream(ByteArrayInputStream(bytes)).use { it.copyTo(out) }
        } catch (e: java.io.EOFException) {
            // Only a truncated stream is tolerated; other I/O or format errors always propagate.
            if (!lenient) throw e
        }
        return out.toByteArray()
    }
}

/**
 * Runs a page for MovieSite's spd steps in a WebView that is not shown: collects the media
 * requests it makes ([urls]; with [intercept] every request), hands each request to [onData] and
 * [stopFilter], and with [captureHtml] keeps the page's HTML, or what [script] passes to
 * output(...) (window.HTMLOUT.processHTML), in [html]. The page runs on the main thread, so the
 * waits must not.
 */
class WebSniffer : WebViewClient() {
    var onData: ((WebSniffer, String) -> Unit)? = null
    var stopFilter: ((WebSniffer, String) -> Unit)? = null
    var intercept = false
    var userAgent: String? = null
    var captureHtml = false
    var script: String? = null
    var html: String? = null
    var delay = 0L
    var deadline = 0L
    var latch: CountDownLatch? = null
    /**
     * A copy-on-write list, because WebView request callbacks add to it while the worker thread
     * reads it.
     */
    val urls: MutableList<String> = CopyOnWriteArrayList()

    /**
     * Counted down once, by page finish, a captured address, the HTML bridge or a missing context;
     * every later wait on it returns at once.
     */
    private val loaded = CountDownLatch(1)
    private var webView: WebView? = null
    /**
     * Only message 2 is handled; it captures on the main thread, where the WebView must be used.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 2) capture()
        true
    }

    /** Message 2 captures the page (after [delay]). */
    fun handler(): Handler = mainHandler

    fun load(url: String) {
        mainHandler.post { open(url) }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun open(url: String) {
        // Without a context no page is opened, but the load wait is released so waiters don't sit
        // out their timeout.
        val ctx = PlayUrlResolver.context ?: return loaded.countDown()
        val view = WebView(ctx)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        userAgent?.let { view.settings.userAgentString = it }
        // Registers the bridge under the name that capture() and rewritten scripts call.
        view.addJavascriptInterface(HtmlOut(), "HTMLOUT")
        view.webViewClient = this
        webView = view
        view.loadUrl(url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        // With a delay set, capture is left to the delayed message 2.
        if (captureHtml && delay <= 0L) capture()
        loaded.countDown()
    }

    private fun capture() {
        // The default capture hands the full document HTML to processHTML.
        webView?.evaluateJavascript(script ?: "window.HTMLOUT.processHTML(document.documentElement.outerHTML)", null)
    }

    inner class HtmlOut {
        @JavascriptInterface
        fun processHTML(text: String) {
            // Runs on a WebView background thread; setting html ends the loop in waitUrls.
            html = text
            unlock(true)
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url.toString()
        onData?.invoke(this, url)
        stopFilter?.invoke(this, url)
        // Adds each new address once: every address with intercept, otherwise only those
        // PlayUrlResolver gives a non-zero kind.
        if ((intercept || PlayUrlResolver.kindOf(url) != 0) && url !in urls) {
            urls.add(url)
            unlock(true)
        }
        // The request itself proceeds normally; the sniffer only observes it.
        return super.shouldInterceptRequest(view, request)
    }

    /** Wakes a wait; with [all] the page-load wait too. */
    fun unlock(all: Boolean) {
        latch?.countDown()
        // Clearing the field makes a second unlock a no-op for this latch; waitUrls installs a new
        // latch for each slice.
        latch = null
        if (all) loaded.countDown()
    }

    fun waitLoaded(seconds: Int, release: Boolean = false) {
        // Returns on the load signal or at the timeout, whichever comes first; a timeout is not
        // reported.
        loaded.await(seconds.toLong(), TimeUnit.SECONDS)
        if (release) release()
    }

    /** Waits up to [seconds] for a first address or the page's HTML. */
    fun waitUrls(seconds: Int, release: Boolean) {
        // A 3-second wait gives up to three 1000 ms slices, each cut short when a callback unlocks
        // its latch.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (urls.isEmpty() && html == null) {
            val left = end - System.currentTimeMillis()
            if (left <= 0) break
            val l = CountDownLatch(1)
            latch = l
            l.await(minOf(left, 1000L), TimeUnit.MILLISECONDS)
        }
        if (release) release()
    }

    fun release() {
        latch?.countDown()
        // The WebView is destroyed on the main thread; a later capture finds no view and does
        // nothing.
        mainHandler.post {
            webView?.destroy()
            webView = null
        }
    }
}
