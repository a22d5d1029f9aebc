/*
 * Finds the media requests of one page with a hidden WebView. resolve stores pageUrl and posts
 * load to the main looper, and load builds the WebView with this object as its client.
 * shouldInterceptRequest adds each new media address to urls and opens a single-use latch that
 * waitForUrls blocks on. The latch opens only once, so an instance serves one page, and every wait
 * after the first find returns at once.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Request

/**
 * Finds the media a web page plays (a parser page of a site, "jiexi"): the page is loaded in a
 * WebView that is not shown, and the media requests it makes are collected in [urls]. A subclass
 * may look for other requests (FeedInterceptClient) and call [complete] when it has what it needs.
 *
 * [resolve] / [fetch] start the load and return at once; [waitForUrls] (also [setTimeout],
 * [awaitResult]) then waits. [load] with an address does both. The load runs on the main thread,
 * so the waits must not.
 */
open class PlayUrlResolver : WebViewClient() {

    /** Sent as the page's user agent when set. */
    var deviceId: String? = null

    var pageUrl: String = ""

    /** The media addresses found so far, in the order the page asked for them. */
    val urls: MutableList<String> = CopyOnWriteArrayList()

    private val found = CountDownLatch(1)
    private var webView: WebView? = null

    fun resolve(url: String): PlayUrlResolver {
        pageUrl = url
        // A WebView must be built on the main thread, hence the post; this call returns before the
        // page starts loading.
        Handler(Looper.getMainLooper()).post { load() }
        return this
    }

    fun fetch(url: String): PlayUrlResolver = resolve(url)

    /** Loads [url] and waits for its media (at most [LOAD_TIMEOUT] seconds). */
    fun load(url: String): PlayUrlResolver = resolve(url).waitForUrls(LOAD_TIMEOUT, true)

    /** On the main thread: the page is opened in a new WebView. Without a context nothing is found. */
    @SuppressLint("SetJavaScriptEnabled")
    fun load() {
        // Without an application context the latch is released at once, so waits end immediately
        // with urls empty.
        val ctx = context ?: return complete()
        val view = WebView(ctx)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        deviceId?.let { view.settings.userAgentString = it }
        view.webViewClient = this
        webView = view
        view.loadUrl(pageUrl)
    }

    /**
     * The WebView calls this off the main thread for every request, which is why urls is a
     * CopyOnWriteArrayList. The request itself always goes on unchanged.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url?.toString()
        if (url != null && kindOf(url) != 0 && url !in urls) {
            urls.add(url)
            // Waiters wake on the first media address; later ones still land in urls while the
            // WebView lives.
            complete()
        }
        return super.shouldInterceptRequest(view, request)
    }

    /** The page's request as an OkHttp GET with the same address and headers. */
    fun createRequest(request: WebResourceRequest): Request =
        Request.Builder().url(request.url.toString()).apply {
            request.requestHeaders?.forEach { (name, value) -> header(name, value) }
        }.get().build()

    /** Ends the waits. */
    fun complete() {
        found.countDown()
    }

    /** Waits up to [seconds] for the first find; with [release] the WebView is closed after. */
    fun waitForUrls(seconds: Int, release: Boolean): PlayUrlResolver {
        // The await result is ignored: on timeout the call returns normally and urls may be empty.
        found.await(seconds.toLong(), TimeUnit.SECONDS)
        if (release) {
            // The destroy is posted to the main thread after the wait, whether or not anything was
            // found; after it no more addresses arrive.
            Handler(Looper.getMainLooper()).post {
                webView?.destroy()
                webView = null
            }
        }
        return this
    }

    fun setTimeout(seconds: Int, release: Boolean): PlayUrlResolver = waitForUrls(seconds, release)

    fun awaitResult(seconds: Int, release: Boolean): PlayUrlResolver = waitForUrls(seconds, release)

    /** Keeps the addresses whose kind ([M3U8], [MP4], [FLV], [OTHER]) is in [kinds]. */
    fun filter(kinds: Int) {
        // Kinds are bit flags: filter(M3U8 or MP4), that is 3, keeps .m3u8 and .mp4 addresses and
        // drops .flv and the others.
        urls.retainAll { kindOf(it) and kinds != 0 }
    }

    fun process(kinds: Int) = filter(kinds)

    /** Puts the addresses of [kind] first ([first]) or last, keeping their order otherwise. */
    fun sort(kind: Int, first: Boolean) {
        // The key is false for addresses that should come first, and sortedBy is stable: with kind
        // M3U8 and first true, [a.mp4, b.m3u8] becomes [b.m3u8, a.mp4].
        val sorted = urls.sortedBy { (kindOf(it) and kind != 0) != first }
        urls.clear()
        urls.addAll(sorted)
    }

    fun select(kind: Int, first: Boolean) = sort(kind, first)

    companion object {
        const val M3U8 = 1
        const val MP4 = 2
        const val FLV = 4
        const val OTHER = 8
        const val LOAD_TIMEOUT = 60

        /** Set by BaseApplication; the WebViews are made with it. */
        @JvmField
        var context: Context? = null

        /** The kind of media at [url], or 0 when it is no media address. */
        fun kindOf(url: String): Int {
            // The query is cut and case is ignored: a/B.MP4?x=1 gives MP4. Only the ending counts,
            // so an address without one of these suffixes gives 0.
            val path = url.substringBefore('?').lowercase()
            return when {
                path.endsWith(".m3u8") -> M3U8
                path.endsWith(".mp4") -> MP4
                path.endsWith(".flv") -> FLV
                path.endsWith(".mkv") || path.endsWith(".avi") || path.endsWith(".mov") || path.endsWith(".webm") -> OTHER
                else -> 0
            }
        }
    }
}
