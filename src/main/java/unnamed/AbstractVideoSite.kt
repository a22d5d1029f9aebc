/*
 * Shared HTTP plumbing and default data-source behaviour for video site modules. Each request goes
 * through fetchWithFallback, which tries candidate URLs in order: the request's tag list when it
 * has one, or else buildUrlCandidates over baseUrls. Each answer is read through executeBody,
 * parseResponse, readBody, decodeBody and decodeBytes, and a subclass may override any of these.
 * The first non-empty body wins, and its host moves to the front of the instance's mutable
 * baseUrls, so later calls try it first. Most DataSource3 methods forward to other members or
 * return empty defaults, and every site shares the companion's OkHttpClient unless it overrides
 * getClient.
 */
package unnamed

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterNotNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

abstract class AbstractVideoSite : DataSource3 {

    init {
        // 读取 g1d 配置（返回值未使用）
        AppInfo2.getConfig("g1d", "")
    }

    protected val jsonMediaType: MediaType = "application/json".toMediaType()

    /** The JSON media type, as the user-site module names it. */
    protected val mediaType: MediaType get() = jsonMediaType

    /**
     * Only scope runs on this dispatcher; the fetch methods block the calling thread and never
     * switch to it.
     */
    protected val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** 本站主机列表：index 0 = 默认主机，后续为兜底主机 */
    protected val baseUrls: ArrayList<String> = arrayListOf("", AppInfo2.getConfig("s0b", AppInfo2.getConfig("g1r", "")))

    protected val headers: HashMap<String, String> = hashMapOf()

    /** Where a module runs its background work (logins, config loads) started by sourceInit. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    /** The body of [request] from the first host that answers, as [fetchWithFallback]. */
    fun fetch(request: Request): String? = fetchWithFallback(request)

    /** The body at [url] (a POST when [body] is given), as [fetchUrl]. */
    fun fetch(url: String, body: RequestBody? = null): String? = fetchUrl(url, body)

    /**
     * Builds one candidate per baseUrls entry, in the same order, by plain prefixing. promoteHost
     * reads its index against baseUrls, so an override must keep that order for the right host to
     * move.
     */
    open fun buildUrlCandidates(url: String): List<String> =
        baseUrls.map { "$it$url" }

    fun requestBuilder(url: String, nz: RequestBody? = null): Request.Builder = newRequestBuilder(url, nz)

    fun newRequestBuilder(
        url: String,
        nz: RequestBody? = null,
    ): Request.Builder {
        // A body makes the request a POST; without one it is a GET.
        return Request.Builder().url(url).also { b -> nz?.let { b.post(it) } ?: b.get() }
    }

    /**
     * 将指定下标的可用主机提升到 baseUrls 最前面
     * 每次切换主机成功后调用：index=0 时无需处理
     */
    open fun promoteHost(kz: Request, index: Int) {
        // Without a tag the index is read against baseUrls, the same order buildUrlCandidates
        // used.
        // A tag list holds full URLs rather than host prefixes, so it is not promoted.
        if (kz.tag() is List<*>) return
        val urlList = kz.tag() as List<String>? ?: baseUrls
        // Example: baseUrls ["", "B"] and index 1 removes "B" and reinserts it, giving ["B", ""].
        // remove drops only the first equal entry, so duplicates stay further down.
        val id = urlList[index]
        baseUrls.remove(id)
        baseUrls.add(0, id)
    }

    /**
     * 发送请求，按优先级依次尝试所有可用主机。
     * 成功后将该主机提升到优先位置并返回，所有主机均失败时返回最后一次的结果。
     */
    fun fetchWithFallback(kz: Request): String? {
        var lastResult: String? = null
        val defaultUrl = kz.url.toString()
        // A tag list supplies full URLs directly; without a tag the candidates come from
        // buildUrlCandidates.
        val urlList = (kz.tag() as List<String>? ?: buildUrlCandidates(defaultUrl))
        for ((i, id) in urlList.withIndex()) {
            try {
                // When the candidate matches the request's own URL, the request is sent unchanged;
                // otherwise a copy with only the URL replaced keeps the method, headers, body and
                // tag.
                val kz2 = if (id == defaultUrl) {
                    kz
                } else {
                    val b = kz.newBuilder()
                    b.url(id)
                    val kz2 = b.build()
                    kz2
                }
                // Network errors and the emptyBody error from decodeBody land in the catch below,
                // so the next candidate is still tried.
                val result = executeBody(kz2)
                lastResult = result
                // Null and empty both count as failure; only a success from a candidate other than
                // the original URL moves a host forward.
                if (!result.isNullOrEmpty()) {
                    if (id != defaultUrl) promoteHost(kz, i)
                }
                if (!result.isNullOrEmpty()) return result
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Waits half a second after every failed attempt, the last one included, and blocks
            // the thread while it waits.
            Thread.sleep(500L)
        }
        // This is the result of the latest attempt that returned normally, which can only be null
        // or empty here; it is null if every attempt threw.
        return lastResult
    }

    open fun fetchUrl(
        url: String,
        nz: RequestBody? = null,
    ): String? = fetchWithFallback(
        Request.Builder()
            .url(url)
            .also { b -> nz?.let { b.post(it) } ?: b.get() }.build())

    fun fetchPage(url: String): String? {
        return fetchWithFallback(
            Request.Builder()
                .header("User-Agent", AppInfo2.browser.userAgent)
                .header("sec-ch-ua", "\"Chromium\";v=\"106\", \"Google Chrome\";v=\"106\", \"Not;A=Brand\";v=\"99\"")
                .header("Referer", url)
                .header("DNT", "1")
                .header("sec-ch-ua-mobile", "?0")
                .header("sec-ch-ua-platform", "\"macOS\"")
                .url(url).apply {
                    // These are applied after the browser-like defaults, and header() replaces
                    // same-named values, so the site's own headers win.
                    this@AbstractVideoSite.headers.forEach { header(it.key, it.value) }
                }.get().build())
    }

    companion object {
        /** Shared client used by every site */
        var sharedClient: OkHttpClient = run {
            val builder = OkHttpClient().newBuilder()
            builder.retryOnConnectionFailure(true)
            builder.connectTimeout(5, TimeUnit.SECONDS)
            builder.readTimeout(10, TimeUnit.SECONDS)
            builder.writeTimeout(10, TimeUnit.SECONDS)
            builder.build()
        }

        /** The shared client, as the parser modules and QCache name it. */
        val httpClient: OkHttpClient
            get() = sharedClient
    }

    /**
     * Each of the three lookups forwards twice: getPlayNode to loadPlayNode to cacheVNode,
     * getVideoDetail to loadVideoDetail to cacheVideo, and getMedia to parseMedia to resolveMedia.
     */
    override fun getPlayNode(video: Video, node: VideoNode, option: MediaOption?): Flow<VideoNode> =
        loadPlayNode(video, node, option)

    override fun getVideoPage(page: Int, filter: Any?, option: MediaOption?): Flow<Video> = fetchVideoList(page, filter, option)

    override fun searchVideo(page: Int, name: String, option: MediaOption?): Flow<Video> = search(page, name, option)

    /**
     * A null URL gives a flow that completes without emitting.
     */
    override fun loadByUrl(url: String?, option: MediaOption?): Flow<*> = if (url == null) flow<Any> { } else resolve(url, option)

    override fun getVideoEpisodes(video: Video?, page: Int, option: MediaOption?): Flow<Video> = flow { }

    override fun loadPlayNode(video: Video, node: VideoNode, option: MediaOption?): Flow<VideoNode> =
        cacheVNode(video, node, option)

    override fun parseMedia(media: Media, option: MediaOption?): Flow<Media> = resolveMedia(media, option)

    /**
     * Drops null entries, so collectors see only Category values.
     */
    override fun getCategories(page: Int, option: MediaOption?): Flow<Category> = fetchCategories(page, option).filterNotNull()

    override fun getVideoDetail(video: Video, option: MediaOption?): Flow<Video> = loadVideoDetail(video, option)

    override fun loadVideoDetail(video: Video, option: MediaOption?): Flow<Video> = cacheVideo(video, option)

    override fun getMedia(media: Media, option: MediaOption?): Flow<Media> = parseMedia(media, option)

    override fun isDownloadable(video: Video?, media: Media?, option: MediaOption?): Boolean = false

    override val id: Long get() = 0L
    override val name: String get() = ""
    final override fun sourceType(): Int = 3
    override fun release() {}
    final override fun buildOption(uri: String): MediaOption =
        MediaOption()

    @Throws(Exception::class)
    open fun executeBody(kz: Request): String? =
        parseResponse(getClient().newCall(kz).execute())

    @Throws(Exception::class)
    open fun readBody(response: Response): String? {
        var s: String? = null
        // A non-2xx response yields null, and fetchWithFallback then moves on to the next
        // candidate.
        if (response.isSuccessful) {
            val bs = response.body?.bytes()
            if (bs != null) {
                s = decodeBody(bs)
            }
        }
        response.close()
        return s
    }

    @Throws(Exception::class)
    open fun decodeBody(bs: ByteArray): String {
        // Throwing here turns an empty body into a failed attempt rather than an empty result.
        if (bs.isEmpty()) {
            throw SiteErrors.emptyBody
        }
        return decodeBytes(bs)
    }

    /** The body of a response as text; a site whose answers need more than reading overrides it. */
    @Throws(Exception::class)
    open fun parseResponse(response: Response): String? = readBody(response)

    /** The text of a body that is not empty; Kotlin reads the bytes as UTF-8. */
    @Throws(Exception::class)
    open fun decodeBytes(data: ByteArray): String = String(data)

    open fun getClient(): OkHttpClient = sharedClient
}
