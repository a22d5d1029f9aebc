/*
 * Kkys is a video-site adapter that turns a remote form-POST JSON API into flows of categories,
 * rankings, home sections, filters, search results, details and playable media. Most requests go
 * through postForm and the inherited fetch, and decodeBytes turns each body back into JSON,
 * decrypting it with AES when it is not plain JSON. Each response is parsed with fromJson, and its
 * items become Video objects through ToVideo. themes() fills the themes cache that top() reuses,
 * and fullVideo() fills recommendations, which similarity() reads, so similarity() returns nothing
 * for a video until fullVideo() has run for it. The companion object holds process-wide
 * configuration (endpoint, version, cached headers), which sourceInit refreshes in the background.
 */
package unnamed

import android.util.Base64
import com.p2p.P2PClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import unnamed.KkysNavResponse as NavResponse
import unnamed.KkysListResponse as VideoListResponse
import unnamed.KkysSearchResponse as SearchResponse
import unnamed.KkysVideoInfoResponse as VideoInfoResponse

class Kkys : AbstractVideoSite() {

    override val id: Long = 8L

    /**
     * Filled only by themes() while empty and never cleared here, so categories are fetched once
     * per instance.
     */
    val themes = ArrayList<Category>()
    /**
     * Keyed by video id, and fullVideo clears it before inserting, so it holds at most the last
     * fetched video's recommendations.
     */
    val recommendations = LinkedHashMap<String, List<Video?>>()

    /**
     * Setting P2pManager.initialized before the calls makes later calls skip P2P start-up. The
     * configuration fetch is skipped once configLoaded is set. Both config URLs are tried in
     * order, each in its own try, so a failure on the first does not stop the second, and the
     * second can only raise the version further.
     */
    override fun sourceInit() {
        // 初始化 p2p模块
        if (!P2pManager.initialized) {
            P2pManager.initialized = true
            P2pManager.service()
            P2PClass.instance
        }
        if (configLoaded) return
        scope.launch {
            for (url in arrayOf("$baseUrl/config.json", "$endpoint/Index/getAppConfig")) {
                try {
                    applyVersionConfig(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A null local returns true before type is checked. For type 1, a Kkys-local entry always
     * returns true, and torrents get their stored keys re-applied. For types 2 and 3, a Kkys-local
     * entry hands every P2P task to the service and returns false. All other cases return false.
     */
    override fun handleLocalMedia(
        video: Video?,
        local: Media?,
        option: MediaOption
    ): Boolean { // 处理本地缓存
        val type = option.type
        if (local == null) return true
        when (type) {
            1 -> {
                if (local.isKkysLocal) {
                    if (MediaUtils.isTorrent(local.ext)) {
                        // The url is blanked on the copy, so the torrent re-check below can match
                        // only through ext. Keys are applied only when readVkeys found some and
                        // the media has not been played.
                        val media = local.copy(url = "")
                        val cache = QCache(this)
                        cache.readVkeys(media)
                        val keys = cache.vkey
                        if (!keys.isNullOrEmpty() &&
                            (MediaUtils.isTorrent(media.ext) || MediaUtils.isTorrent(media.url)) &&
                            !media.isPlayed
                        ) {
                            media.state = 7
                            cache.assignKeys(
                                media, QCache.CacheOptions(
                                    1, user = keys, forceUpdate = true, notify = false
                                )
                            )
                            // Pending cache writes are flushed only after assignKeys has queued
                            // them.
                            cache.flushPending()
                        }
                    }
                    return true
                }
            }

            2, 3 -> {
                if (local.isKkysLocal) {
                    P2pManager.tasks.forEach { entry -> P2pManager.service().process(entry.value) }
                    return false
                }
            }
        }
        return false
    }

    /**
     * Page and filters are ignored: every call emits the whole cached list. The "推荐" nav entry is
     * left out, and each category's id is its nav_type_id as a string.
     */
    override fun themes(page: Int, filters: MediaOption?) = flow {
        val api = "$endpoint/Index/getTopVideoCategory"
        if (themes.isEmpty()) {
            fetchUrl(api, null)?.let {
                val json = it.fromJson(NavResponse::class.java)
                json?.data?.forEach {
                    if (it.nav_name != "推荐") themes.add(
                        Category(
                            it.nav_type_id.toString(),
                            it.nav_name,
                            source = id
                        )
                    )
                }
            }
        }
        for (s in themes) {
            emit(s)
        }
    }

    override fun top(
        p: Int, id: Any?, option: MediaOption?
    ) = flow {
        val api = "$endpoint/Index/getRankingList"

        // The "总榜" entry with id "0" comes first, followed by every theme, and each one costs a
        // POST. With 6 themes, one page makes 7 requests. Categories whose list yields no video
        // emit nothing.
        val baseTypes = arrayListOf(
            Category("0", "总榜", source = this@Kkys.id)
        )
        baseTypes.addAll(this@Kkys.themes(1, null).toList())
        baseTypes.forEach { type ->
            val json = postForm(api, "type=${type.id}&p=$p")
            json?.let {
                val list = mutableListOf<Video>()
                val response: VideoListResponse? = it.fromJson(VideoListResponse::class.java)
                response?.data?.list?.let { data ->
                    data.forEach {
                        // Entries for which ToVideo returns null are dropped.
                        it.ToVideo()?.let { v -> list.add(v) }
                    }
                }
                if (list.isNotEmpty()) {
                    emit(MovieItem(name = type.title, videos = list))
                }
            }
        }
    }

    override fun feature(
        p: Int, filters: MediaOption?
    ) = flow {
        val api = "$endpoint/Index/getHomePage"
        // Types 1 to 5 are requested in turn. A type with no parsed video sections is skipped, and
        // each non-empty section becomes one MovieItem named by its title.
        for (i in 1..5) {
            val json = postForm(api, "type=$i&p=$p")
            val response: HomePageResponse? = json?.fromJson(HomePageResponse::class.java)
            val video = response?.data?.video
            video ?: continue
            video.forEach { r ->
                val data = mutableListOf<Video>()
                r.list.forEach { item ->
                    item.ToVideo()?.let { v -> data.add(v) }
                }
                if (data.isNotEmpty()) {
                    emit(
                        MovieItem(
                            name = r.title.title, videos = data
                        )
                    )
                }
            }
        }
    }

    /**
     * A null top throws SiteErrors.nullInput. Filter key "plot" is emitted as "class", and a value
     * of "全部" gets id "0". Sort entries get positional ids that count only non-empty values: for
     * ["", "a", "b"], the ids are "0" and "1". Every Catalog carries typeId in ext.
     */
    override fun catalog(page: Int, top: Category?, option: MediaOption?) = flow {
        val typeId = (top ?: throw SiteErrors.nullInput).id
        val api = "$endpoint/Video/getFilterType"
        val json = postForm(api, "type=$typeId") ?: return@flow
        val response = json.fromJson(FilterTypeResponse::class.java) ?: return@flow
        response.data?.forEach { entry ->
            val key = if (entry.key == "plot") "class" else entry.key
            var num = 0
            entry.value.forEach { value ->
                if (value.isNullOrEmpty()) return@forEach
                val index = if (value == "全部") "0" else value
                emit(
                    Catalog(
                        id = if (key == "sort") num++.toString() else index,
                        title = value,
                        type = key,
                        ext = typeId
                    )
                )
            }
        }
    }

    /**
     * Anything other than a Category or a List gives a flow that throws only when collected.
     */
    override fun videos(
        page: Int, list: Any?, option: MediaOption?
    ): Flow<Video> = when (list) {
        is Category -> flow(VideosByFiltersFlow(page, list.filter, this@Kkys))
        is List<*> -> flow(VideosByFiltersFlow(page, list, this@Kkys))
        else -> flow { throw RuntimeException("not support") }
    }

    override fun search(
        page: Int, name: String, filters: MediaOption?
    ) = flow {
        val api = "$endpoint/Search/getSearch"
        // The name is URL-encoded as UTF-8 and type_id is fixed at 0. A null at any parsing step
        // ends the flow with no items.
        val json = postForm(api, "key=${URLEncoder.encode(name, "UTF-8")}&type_id=0&p=$page") ?: return@flow
        val response = json.fromJson(SearchResponse::class.java) ?: return@flow
        val inner = response.data ?: return@flow
        val list = inner.data ?: return@flow
        for (e in list) {
            e.ToVideo()?.let {
                emit(it)
            }
        }
    }

    override fun fetchSuggestions(
        q: String?, option: MediaOption
    ): Flow<Any?> = flow<SearchSuggestion> { with(SearchSuggestionFlow2(q, this@Kkys)) { invoke() } }

    /**
     * Emits the detail video. When recommend is non-empty, it replaces recommendations with this
     * video's list, keeping any nulls from ToVideo, which similarity skips.
     */
    override fun fullVideo(video: Video, option: MediaOption?) = flow {
        val api = "$endpoint/Video/getVideoInfo"
        val json = postForm(api, "video_id=${video.id}") ?: return@flow
        var response = json.fromJson(VideoInfoResponse::class.java) ?: return@flow
        val inner = response.data ?: return@flow
        inner.video.ToVideo()?.let { this.emit(it) }
        inner.recommend?.let { l ->
            if (l.isNotEmpty()) {
                recommendations.clear()
                recommendations[video.id] = l.map { ele -> ele.ToVideo() }
            }
        }
    }

    /**
     * A null video throws SiteErrors.nullInput, and page is ignored.
     */
    override fun similarity(video: Video?, page: Int, option: MediaOption?) = flow {
        val list = recommendations[(video ?: throw SiteErrors.nullInput).id] ?: return@flow
        for (v in list) {
            v?.let { emit(it) }
        }
    }

    /**
     * There are three paths. Torrents and already playable urls are patched and emitted at once.
     * An ext starting with "jqq" is resolved through a separate drama API. Anything else is posted
     * to video.php, with a JSON-P parser as the last fallback.
     */
    override fun fullMedia(
        media: Media, option: MediaOption?
    ): Flow<Media> = flow {
        if (MediaUtils.isTorrent(media.ext) || MediaUtils.isTorrent(media.url) || MediaUtils.isPlayableUrl(media.url)) {
            media.patchMedia()
            media.updateHeaders()
            emit(media)
            return@flow
        }

        if (media.ext.startsWith("jqq")) {
            // The ext must have at least three "-"-separated parts, because pred[1] and pred[2]
            // become the drama and episode ids.
            val pred = media.ext.split("-")
            // The headers are loaded once, from jqqheader.json under baseUrl, and cached in the
            // companion for later calls.
            if (jqqHeaders == null) {
                fetchUrl("${baseUrl}/jqqheader.json", null)?.let {
                    jqqHeaders = MediaUtils.parseJson(it, HeaderMap::class.java)
                }
            }
            val builder = requestBuilder(
                "https://api.juquanquanapp.com/app/drama/detail?dramaId=${pred[1]}&episodeSid=${pred[2]}&quality=LD",
                null
            )
            jqqHeaders?.forEach {
                builder.addHeader(it.key, it.value)
            }
            fetch(builder.build())?.let {
                val play = MediaUtils.parseJson(it, PlayResponse::class.java)
                val url = play?.data?.playInfo?.url
                // The url is replaced only when the result is playable. Otherwise the media is
                // emitted unchanged.
                if (MediaUtils.isPlayableUrl(url)) {
                    media.url = url!!
                }
            }
            emit(media)
            return@flow
        }
        // The endpoint's scheme and host ("https://host:port", the first "/" after "://") prefix video.php.
        val prefix = endpoint.substring(0, endpoint.indexOf("/", 8))
        val api = "$prefix/video.php"
        // OkHttp encodes ext as the url query parameter, and only the part after "?" is posted as
        // the form body. For example, ext "a b" becomes the body "url=a%20b".
        val url = api.toHttpUrl().newBuilder().addQueryParameter("url", media.ext).toString()
        val json = postForm(api, url.split("?").last())
        json?.let {
            json.fromJson(ResponseMediaPlay::class.java)?.data?.url?.let {
                if (!it.isNullOrEmpty()) {
                    media.url = it
                    media.patchMedia()
                    media.updateHeaders()
                }
            }
        }

        // Used only when video.php gave no url and the parser accepts ext. A non-empty result is
        // added with addUrls.
        if (media.url.isNullOrEmpty() && VideoJxParser.canParse(media.ext)) {
            VideoJxParser.parse_jsonp(media.ext)
                ?.let { if (it.isNotEmpty()) media.addUrls(it) }
        }
        emit(media)
    }

    /**
     * Each call builds a new client from the shared one with CryptoConfig.RequestInterceptor
     * added.
     */
    override fun getClient(): OkHttpClient {
        val builder = AbstractVideoSite.sharedClient.newBuilder()
        builder.addInterceptor(CryptoConfig.RequestInterceptor())
        return builder.build()
    }

    /**
     * An empty data sends a GET instead of a POST. A non-empty data must already be form-encoded,
     * because it is sent as is.
     */
    fun postForm(url: String, data: String): String? {
        var builder = Request.Builder().url(url)
        if (data.isEmpty()) return fetch(builder.get().build())

        var newFormBody = data.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        builder.post(newFormBody)
        return fetch(builder.build())
    }

    /**
     * A body shorter than 50 characters that contains "验证失败" throws VerifyFailedException. A body
     * starting with '{' or '[' is returned as plain JSON. Any other body is Base64-decoded without
     * line wrapping, then decrypted with AES-CBC/PKCS7 using CryptoConfig's key and IV, and read
     * as UTF-8. An empty body throws NoSuchElementException at first().
     */
    override fun decodeBytes(data: ByteArray): String {
        var src = super.decodeBytes(data)
        if (50 > src.length) {
            if (src.contains("验证失败")) {
                throw SiteErrors.VerifyFailedException()
            }
        }
        val first = src.first()
        if (('{' == first) or ('[' == first)) return src

        val secretKeySpec = SecretKeySpec(CryptoConfig.key, "AES")
        val cipherInstance = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipherInstance.init(
            Cipher.DECRYPT_MODE,
            secretKeySpec,
            IvParameterSpec(CryptoConfig.iv)
        )
        return String(
            cipherInstance.doFinal(Base64.decode(src, Base64.NO_WRAP)),
            Charsets.UTF_8
        )
    }

    /**
     * Only bodies starting with "{" are read, at data.version. configLoaded is set once that
     * object exists. The stored version changes only for a higher code whose name contains ".":
     * from vcode 31, remote 32 "2.1.6" is applied, but 32 "216" is not.
     */
    private fun applyVersionConfig(url: String) {
        fetchUrl(url, null)?.let {
            if (it.startsWith("{")) {
                val data = JSONObject(it).optJSONObject("data")?.optJSONObject("version")
                data?.apply {
                    val versionCode = data.optInt("versionCode")
                    val versionName = data.optString("versionName")
                    versionName?.let {
                        configLoaded = true
                        if (vcode < versionCode && versionName.contains(".")) {
                            vcode = versionCode
                            version = versionName
                        }
                    }
                }
            }
        }
    }

    companion object ConfigHolder {

        var jqqHeaders: HeaderMap? = null

        /**
         * Computed once from endpoint. Searching for "/" from index 8 skips the scheme's "//", so
         * the result ends at host and port.
         */
        private val baseUrl by lazy {
            endpoint.substring(0, endpoint.indexOf("/", 8))
        }

        /**
         * Held only in memory, so every new process fetches the config again.
         */
        var configLoaded = false

        /**
         * Persisted under the given preference keys, starting from 31 and "2.1.5" until a newer
         * config is applied.
         */
        var vcode: Int by PrefProperty<Int>("s3vc2", 31)

        var version: String by PrefProperty<String>("s3v2", "2.1.5")

        /**
         * Read-only here, so only the preference store can change it from its default.
         */
        val endpoint: String by PrefProperty<String>(
            "s3u", "https://api1.baibaipei.com:8899/api.php"
        )
    }
}
