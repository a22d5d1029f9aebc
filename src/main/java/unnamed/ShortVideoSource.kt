/*
 * Serves short videos for one site through the AbstractVideoSite overrides, by scraping its JSON
 * search and series endpoints and HTML pages with OkHttp requests dressed with browser-style
 * headers. Browsing without a channel draws from a shared videoPool: nextRecommendations hands out
 * up to five pooled videos, then refills the pool in the background from one series and one random
 * keyword search. Search pages also feed seriesIds with series group IDs, which loadSeriesMore
 * later expands into more pooled videos. Playback URLs come from a share page's embedded JSON, and
 * opening one also queues a feed fetch that adds related videos to the pool.
 */
package unnamed

import kotlin.jvm.internal.Ref
import unnamed.PageElement as HtmlNode

import java.net.URLDecoder
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlin.random.Random
import org.jsoup.Jsoup
import okhttp3.Request
import okhttp3.OkHttpClient

// 西瓜视频短视频聚合
class ShortVideoSource : AbstractVideoSite() {
    /**
     * Source ID 15, also written into each Video built from channel HTML and into the fallback
     * MovieSite.
     */
    override val id = 15L
    /**
     * Site root read from the "s15u" setting, with a decoded default; every API and referer URL is
     * built on it.
     */
    private val baseUrl = AppInfo2.getString("s15u", StringDecoder.decode(byteArrayOf()))
    private val deviceId = AppInfo.config.deviceId
    private val random = Random(System.currentTimeMillis())

    companion object {
        // Lives in the companion, so every instance reads and fills the same pool.
        private val videoPool = mutableListOf<Video>()
        private val userAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36"
        @JvmField var keywords = listOf("", "", "", "", "", "", "", "", "", "", "")
        // One SearchSession per keyword; a session is dropped once the server reports no more
        // results, so this list only shrinks.
        @JvmField var searchSessions = keywords.map { SearchSession(it) }.toMutableList()
    }

    /**
     * Paging state for one keyword; searchPage reads and advances it under a lock on the session
     * itself.
     */
    class SearchSession(val keyword: String) {
        /**
         * Echoed back in the next request as search_id; replaced from each successful response.
         */
        var searchId: String = ""
        var cursor: Int = 0
        /**
         * Result offsets still to request, taken from the front.
         */
        val pendingIds: ArrayList<Int> = arrayListOf()
        var exhausted: Boolean = true // 为 true 且没有待取页码时生成下一批页码
    }

    /**
     * Returns pooled videos when any exist; only an empty pool makes the caller wait for a network
     * search. The background refill runs on every call either way, so the pool keeps growing as it
     * is drained.
     */
    private fun nextRecommendations(): List<Video>? {
        // 优先从池中取
        val fromPool = videoPool.take(5)
        // Removes exactly the items taken, so no video is handed out twice from the pool.
        videoPool.subList(0, fromPool.size).clear()
        val result = if (fromPool.isEmpty()) loadRandomSearch() else fromPool
        scope.launch {
            loadSeriesMore()
            loadRandomSearch()?.let { insertRandomly(it) }
        }
        return result
    }

    /**
     * Series group IDs collected by searchPage; the linked set keeps insertion order and ignores
     * duplicates.
     */
    private val seriesIds = LinkedHashSet<String>()

    /**
     * Does nothing until a search has found at least one series.
     */
    private fun loadSeriesMore() {
        if (seriesIds.isNotEmpty()) {
            // 取一个已收集的系列ID
            val groupId = seriesIds.take(1).first()
            seriesIds.remove(groupId)
            val url = "$baseUrl/api/videov2/pseries_more_v2?pSeriesId=$groupId&rank=0&tailCount=30"

            val h = Request.Builder()
            h.url(url)
            h.addHeader("", "1")
            h.addHeader("pragma", "no-cache")
            h.addHeader("referer", "$baseUrl/$groupId?series_flow=1")
            h.addHeader("sec-ch-ua-mobile", "?0")
            h.addHeader("sec-ch-ua-platform", "\"macOS\"")
            h.addHeader("sec-fetch-dest", "empty")
            h.addHeader("sec-fetch-mode", "cors")
            h.addHeader("user-agent", userAgent)
            h.get()

            val body = fetchWithFallback(h.build())
            if (body != null) {
                // A malformed or unexpected response is swallowed, leaving the pool as it was.
                try {
                    val rsp = StringCodec.fromJson(body, SeriesResp::class.java)
                    rsp?.data?.forEach { item ->
                        addVideo(item.toShortVideo())
                    }
                } catch (_: Exception) {}
            }
        }
    }

    // 把video插入池中某个随机位置，池较小时追加到末尾
    private fun addVideo(video: Video?){
        if(video == null) return
        // Random placement only starts at 12 or more items: with 15 items poolSize is 14 and pos
        // falls in 0..13, so the new video is never placed after the current last item.
        val poolSize = videoPool.size - 1
        if(poolSize > 10){
            val pos = random.nextInt(0, poolSize)
            videoPool.add(pos, video)
        }else{
            videoPool.add(video)
        }
    }

    // 把videos都插入池中同一个随机位置，池较小时打乱后追加到末尾
    private fun insertRandomly(videos: List<Video>) {
        if (videos.isEmpty()) return
        else {
            val poolSize = videoPool.size - 1
            if (poolSize > 10) {
                val pos = random.nextInt(0, poolSize)
                // Every video goes in at the same index, so the batch ends up contiguous and in
                // reverse order.
                videos.forEach { videoPool.add(pos, it) }
            } else {
                videoPool.addAll(videos.shuffled())
            }
        }
    }

    private fun loadRandomSearch(): List<Video>? {
        // Returns null once every session has been removed for lack of further results.
        if (searchSessions.isEmpty()) return null

        // 随机选一个session
        val session = searchSessions.random()
        val videos = searchPage(session)
        // Duplicates are dropped by Video equality before shuffling.
        return videos?.mapNotNull { it.toShortVideo() }?.distinct()?.shuffled()
    }

    private fun searchPage(session: SearchSession): List<MovieData>? {
        // 取出或生成下一页
        var pageIdx = 0
        // The lock covers only the page bookkeeping; the network call below runs without it.
        synchronized(session) {
            if (session.exhausted && session.pendingIds.isEmpty()) {
                session.cursor += 1
                // With cursor going from 0 to 1 this queues offsets 10, 20, …, 100; the next
                // refill, at cursor 2, queues 20, 40, …, 200. The call that refills still requests
                // offset 0.
                session.pendingIds.addAll((1..10).map { it * session.cursor * 10 })
            } else {
                pageIdx = session.pendingIds.removeAt(0)
            }
        }

        val encodedKeyword = StringCodec.urlEncode(session.keyword)
        val url = "$baseUrl/api/searchv2/complex/$encodedKeyword/$pageIdx?search_id=${session.searchId}&debug_model=false"

        val headers = Request.Builder()
        headers.url(url)
        headers.addHeader("", "1")
        headers.addHeader("pragma", "no-cache")
        headers.addHeader("referer", "$baseUrl/search/$encodedKeyword/")
        headers.addHeader("sec-ch-ua-mobile", "?0")
        headers.addHeader("sec-ch-ua-platform", "\"macOS\"")
        headers.addHeader("sec-fetch-dest", "empty")
        headers.addHeader("sec-fetch-mode", "cors")
        headers.addHeader("sec-fetch-site", "same-origin")
        headers.addHeader("user-agent", userAgent)
        headers.get()

        val body = fetchWithFallback(headers.build()) ?: return null
        return try {
            val rsp = StringCodec.fromJson(body, SearchResp::class.java)
            rsp?.data?.let { data ->
                session.searchId = data.search_id
                // Removing the session stops loadRandomSearch from choosing this keyword again;
                // for a session built by search() it is not in the list and nothing changes.
                if (!data.has_more) searchSessions.remove(session)
                // The filter also records every series group ID as a side effect, before keeping
                // only video and series entries.
                data.data.filter {
                    if (it.type == "pseries") {
                        seriesIds.add(it.data.group_id)
                    }
                    it.type == "video" || it.type == "pseries"
                }.map { it.data }
            }
        } catch (_: Exception) { null }
    }

    /**
     * Loads the page for an item so the resolver can capture the feed request it makes, then
     * replays that request and adds each returned item to the pool.
     */
    private suspend fun fetchChannel(channelId: String) {

        val targetUrl = "$baseUrl/$channelId"

        // 拦截页面加载时发出的请求
        val errorHolder = Ref.ObjectRef<Request>()
        val resolver: PlayUrlResolver = FeedInterceptClient(errorHolder).apply { this.deviceId = this@ShortVideoSource.deviceId }
        resolver.fetch(targetUrl).awaitResult(60, true)
        // Read only after awaitResult returns; if nothing was captured, the pool is left alone.
        val cacheRequest = errorHolder.element

        if (cacheRequest != null) {
            val body = fetchWithFallback(cacheRequest)
            if (body != null) {
                val rsp = StringCodec.fromJson(body, FeedResp::class.java)
                rsp?.data?.channelFeed?.data?.forEach { item ->
                    addVideo(item.data.toShortVideo())
                }
            }
        }

    }

    override fun search(page: Int, name: String, option: MediaOption?): Flow<Video> = flow {
        // A fresh session per call keeps user searches out of the shared paging state, though
        // found series still go into seriesIds.
        val session = SearchSession("" + name)
        // Page 1 asks for offset 0, page 2 for offset 10, and so on.
        session.pendingIds.add((page - 1) * 10)
        searchPage(session)?.let {
            it.mapNotNull { data -> data.toShortVideo() }.distinct()
                .sortedWith(SearchComparator(name))
                .forEach { video -> emit(video) }
        }
    }

    override fun catalog(page: Int, category: Category?, option: MediaOption?): Flow<Catalog> = flow {
        // A single fixed catalog entry is emitted for every page.
        emit(Catalog("1", ""))
    }

    override fun feature(page: Int, option: MediaOption?): Flow<MovieItem> = flow {}

    override fun fullMedia(media: Media, option: MediaOption?): Flow<Media> = flow {
        // Only fills in a referer when the media has no headers, so existing headers are kept.
        if (media.header.isNullOrEmpty()) media.header = hashMapOf("referer" to baseUrl)
        if (!media.url.isNullOrEmpty()) return@flow emit(media)
        val list = fetchShareMedia(media.ext)
        if (!list.isNullOrEmpty()) {
            // The first share URL plays; all of them, the first included, are kept as backups.
            media.url = list.first().url
            media.backup = list
        }
        emit(media)
    }

    /**
     * Runs up to four rounds and stops after the first round that brings the running total above
     * 6; a Channel refetches and reparses the same home page each round.
     */
    override fun videos(page: Int, channel: Any?, option: MediaOption?): Flow<Video> = flow {
        var total = 0
        for (i in 0 until 4) {
            fun objToList(obj: Any?): List<Video>? {
                return when {
                    obj is Channel -> {
                        val url = "$baseUrl/home/${obj.channelId}"
                        val request = Request.Builder()
                        request.url(url)
                        request.addHeader("", "1")
                        request.addHeader("pragma", "no-cache")
                        request.addHeader("referer", "$baseUrl/?series_flow=1")
                        request.addHeader("sec-ch-ua-mobile", "?0")
                        request.addHeader("sec-ch-ua-platform", "\"macOS\"")
                        request.addHeader("sec-fetch-dest", "empty")
                        request.addHeader("sec-fetch-mode", "cors")
                        request.addHeader("user-agent", userAgent)
                        request.get()
                        val videos = ArrayList<Video>()
                        val body = fetchWithFallback(request.build())
                        if (body != null) {
                            val doc = Jsoup.parse(body)
                            val nodes = LinkedList<HtmlNode>()
                            // Each card image becomes one candidate video; the title and cover
                            // come from the image and the link from its parent.
                            for (element in doc.body().select("div.HorizontalFeedCard img")) {
                                nodes.add(HtmlNode(element))
                            }
                            for (node in nodes) {
                                val title: String = node.attr("")
                                val aa = node.element.select("").first()?.parent()
                                var href: String? = null
                                try {
                                    href = aa!!.attr("href").trim()
                                } catch (e: Exception) {}
                                // A card without a link is skipped.
                                if (href.isNullOrEmpty()) continue
                                // Drops the leading character of the link, so a link like "/123"
                                // gives ID "123".
                                val videoId = href.substring(1)
                                val tag = MediaUtils.extractTag(title, false)
                                val posters = listOfNotNull(MediaUtils.fixUrl(node.attr("src")))
                                val video = Video(id = videoId, title = title, cover = posters, source = 15L)
                                if (tag != null) {
                                    video.tags = listOf(tag)
                                    // A title that yields a tag is marked with type 6 and that
                                    // tag.
                                    video.type = 6
                                }
                                videos.add(video)
                            }
                        }
                        videos
                    }
                    obj is Catalog -> nextRecommendations()
                    else -> nextRecommendations()
                }
            }
            val list = objToList(channel)
            total += (list?.size ?: 0)
            if (list != null) {
                list.forEach { emit(it) }
            }
            if (total > 6) {
                break
            }
        }
    }

    override fun fullVideo(video: Video, option: MediaOption?): Flow<Video> = flow {
        // Videos that already carry medias are emitted unchanged, without a network call.
        if (!video.medias.isNullOrEmpty()) return@flow emit(video)
        val shareMedia = fetchShareMedia(video.id)
        if (!shareMedia.isNullOrEmpty()) {
            video.medias = shareMedia
        }
        emit(video)
    }

    /**
     * Host for share pages, read from the "s15s" setting, with a decoded default.
     */
    private val shareHost = AppInfo2.getString("s15s", StringDecoder.decode(byteArrayOf()))

    /**
     * Turns an item ID into playable media from the share page's embedded, URL-encoded JSON,
     * attaching the referer and user agent the response names. An empty result falls back to
     * MovieSite with ID 15.
     */
    private suspend fun fetchShareMedia(itemId: String): List<Media>? {
        val shareUrl = "$shareHost/share/video/$itemId?aweme_type=107&schema_type=1&utm_source=copy&utm_campaign=client_share&utm_medium=android&app=aweme"
        val request = Request.Builder()
        request.url(shareUrl)
        request.addHeader("", "1")
        request.addHeader("referer", baseUrl)
        request.addHeader("sec-ch-ua-mobile", "?0")
        request.addHeader("sec-ch-ua-platform", "\"macOS\"")
        request.addHeader("sec-fetch-dest", "empty")
        request.addHeader("sec-fetch-mode", "cors")
        request.addHeader("user-agent", userAgent)
        request.get()
        val body = fetchWithFallback(request.build()) ?: return null
        val doc = Jsoup.parse(body)
        // Without the embedded script data there is nothing to parse, and null is returned.
        val ssrData = doc.body().select("").first()?.data() ?: return null
        val decoded = URLDecoder.decode(ssrData)
        val medias = mutableListOf<Media>()
        StringCodec.fromJson(decoded, ShareResp::class.java)?.app?.let { d ->
            val headers = hashMapOf("referer" to shareUrl, "user-agent" to d.ua)
            d.videoInfoRes.item_list.forEach { item ->
                item.video.play_addr.url_list.forEach { u ->
                        medias.add(Media(header = headers, url = u)) }
            }
        }
        scope.launch {
            // Started whether or not parsing found media, so opening any item queues a pool
            // refill.
            fetchChannel(itemId)
        }
        if (medias.isEmpty()) {
            val backup = Media(ext = itemId)
            return MovieSite().apply { id = 15L }.fullMedia(backup, null).toList()
        }
        return medias
    }

    /**
     * Sorts higher-weight titles first by comparing b's weight against a's.
     */
    class SearchComparator(private val keyword: String) : Comparator<Video> {
        override fun compare(a: Video, b: Video): Int {
            fun weight(title: String): Int {
                var w = 0
                // When this first check passes, a title quoting the keyword in 《》 starts at 4
                // instead of 1; containing the keyword then adds 2, so such a title scores at
                // least 6.
                if (title.contains("")) w = if (title.contains("《$keyword》")) 4 else 1
                if (title.contains(keyword)) w += 2
                if (title.contains("")) w += 1
                if (title.contains("")) w += 1
                return w
            }
            return weight(b.title).compareTo(weight(a.title))
        }
    }
}
