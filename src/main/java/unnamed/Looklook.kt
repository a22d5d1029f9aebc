/*
 * Adapts a video catalogue API, reached through several interchangeable hosts, to the
 * AbstractVideoSite flows for listing, details, playback and search. sourceInit starts a
 * background load that merges hosts from endpointc, built-in defaults, endpointd and each host's
 * appConfig reply, then writes the merged list back to endpointc. buildUrlCandidates offers every
 * known host as an alternative base for each request. List, search and similarity flows query the
 * vod endpoint under apiBase and map page items through ToVideo. Playback runs in stages:
 * fullVideo builds nodes with parser-based ext strings, fullNode fills an empty node through
 * fullVideo, and fullMedia turns an ext into playable URLs with backups.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody

class Looklook : AbstractVideoSite() {

    override val id: Long = 9L

    companion object {
        /**
         * Hosts joined by "@"; loadHosts both reads and rewrites it.
         */
        var endpointc by PrefProperty("s9c", "")
        var endpointd by PrefProperty("s9u", "")
        var endpointu by PrefProperty("s9u2", "http://api1.example")

        /**
         * URL prefixes taken from appConfig replies; fullMedia joins each with the path after "##"
         * to build backup medias, and fetchHosts skips duplicates on insert.
         */
        val extraUrls = ArrayList<String>()
        /**
         * Insertion order is kept and duplicate hosts are dropped, which fixes the order
         * buildUrlCandidates inserts them in.
         */
        val hosts = LinkedHashSet<String>()
        /**
         * Set only after loadHosts completes without an exception, so a failed load lets the next
         * sourceInit call try again.
         */
        var sourceInitialized = false
        /**
         * Evaluated once when the companion is initialized, so a later assignment to endpointu by
         * fetchHosts does not change it.
         */
        val apiBase = endpointu.removeSuffix("/api.php")
        /**
         * Filter catalogs per type id, filled by themes and read by catalog and fetchVodPage.
         */
        val typeFilters = HashMap<String, MutableList<Catalog>>()
        val UA = "com.stub.StubApp/19.9.0 (Linux;Android 10) ExoPlayerLib/2.14.2"
    }



    override fun sourceInit() {
        if (sourceInitialized) return
        launchInit()
    }

    private fun launchInit() {
        // The load runs in scope so sourceInit returns without waiting on the network; any
        // exception is swallowed.
        scope.launch {
            try {
                loadHosts()
                sourceInitialized = true
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Order matters: stored hosts first, defaults only if none are stored, then the endpointd
     * config, then each host's own appConfig.
     */
    private fun loadHosts() {
        if(endpointc.isNotEmpty())
            hosts.addAll(endpointc.split("@"))

        if(hosts.isEmpty()) {
            hosts.addAll(listOf("http://api1.example","http://api2.example","http://api3.example"))
        }

        if(endpointd.isUrl()) {
            fetchHosts(endpointd)
        }

        // A snapshot is iterated because fetchHosts adds to hosts during the loop; hosts found
        // here are not queried in this pass.
        hosts.toList().forEach { host ->
            fetchHosts("$host/api.php/v1.user/appConfig?type=2")
        }
        // The merged list is stored so the next start begins with it.
        if (hosts.isNotEmpty())
            endpointc = hosts.joinToString("@")
    }

    override fun buildUrlCandidates(url: String): List<String> {
        val raw = super.buildUrlCandidates(url).toMutableList()

        hosts.forEach { host ->
            val newUrl = url.substring(url.indexOf("/",10,true)).let {
                host + it
            }

            raw.add(1,newUrl)
        }

        return raw
    }

    /**
     * Reads an appConfig reply: data.url holds comma-separated extra prefixes and yumingList holds
     * "|"-separated hosts. The locals hosts and url shadow the companion set and the parameter.
     */
    fun fetchHosts(url:String) {
        val body = fetchUrl(url,null) ?: return
        val config = GsonUtil.fromJson(body, ConfigT2Response::class.java) ?: return
        val data = config.data ?: return
        val hosts = data.yumingList.orEmpty()
        val url = data.url.orEmpty()
        // The whole string must pass isUrl before it is split, and each item is checked again.
        if (url.isUrl()) {
            url.split(",")
                .filter { item ->
                    item.isNotEmpty() && !extraUrls.contains(item) && item.isUrl()
                }
                .forEach { item ->
                    extraUrls.add(item)
                }
        }

        if (hosts.isUrl()) {
            hosts.split("|").forEach { host ->
                if (host.isUrl()) {
                    // Qualified because the local hosts shadows the companion set.
                    Looklook.hosts.add(host)
                    // Every valid host overwrites endpointu, so the last one in the list is kept.
                    endpointu = host
                }
            }
        }
    }
    /**
     * options is ignored; every call sends a GET with a fixed User-Agent through
     * fetchWithFallback.
     */
    override fun fetchUrl(url: String, options: RequestBody?): String? =
        fetchWithFallback(
            Request.Builder().url(url)
                .addHeader("User-Agent", "okhttp/4.1.0")
                .get()
                .build()
        )


    /**
     * A Category without filters fetches 100 items per page via typeGroup; a filtered Category or
     * a raw filter list goes through fetchVodPage; anything else yields a failing flow.
     */
    override fun videos(page: Int, extend: Any?, pg: MediaOption?): Flow<Video?> {
        if (extend is Category) {
            val tid = extend.id
            return if (extend.filter.isNullOrEmpty()) {
                // Without filters each page of 100 items of the type is fetched in one request and
                // flattened into videos.
                typeGroup(tid, 100, page).flatMapConcat { it.videos.asFlow() }
            } else fetchVodPage(page, extend.filter)

        } else if (extend is List<*>) return fetchVodPage(page, extend as List<Catalog>)

        // The exception is thrown only when the flow is collected, not when videos is called.
        return flow<Video> { throw RuntimeException("not support") }
    }

    override fun fullVideo(video: Video, pg: MediaOption?): Flow<Video?> = flow {
        val url = "$apiBase/api.php/v1.vod/detail?vod_id=${video.id}&rel_limit=10"
        val body = fetchUrl(url, null) ?: return@flow
        val dt = GsonUtil.fromJson(body, DetailResponse::class.java) ?: return@flow
        val info = dt.data ?: return@flow

        val nodes = ArrayList<VideoNode>()
        // Each play list becomes one node with id "videoId@n", n counting from 1, which fullNode
        // relies on to match nodes.
        info.vod_play_list?.forEachIndexed { i, play ->
            val show = play.player_info.show
            // parse is preferred and parse2 is the fallback; a parser from either marks the URLs
            // as needing parsing.
            val parser = play.player_info.parse.let { if (it.isNullOrEmpty()) play.player_info.parse2 else it }
            val needsParse = !parser.isNullOrEmpty()
            val node = VideoNode(
                id = "${video.id}@${i + 1}",
                title = show
            )
            // Candidates are built in order, the first becomes the returned media and the rest its
            // backup. With parser "P" and a url "u" that fails isVideoUrl, ext is "Pu##u" and the
            // empty-url media comes first, so fullMedia must resolve it. Without a parser, the
            // media plays "u" directly.
            node.medias = play.urls.map {
                val mediaUrl = it.url
                // without a parser the address is played directly, otherwise the parser builds the ext
                val directUrl = if (needsParse) "" else mediaUrl
                // fullMedia treats the text after the last "##" as the path for extra-host
                // backups.
                val ext = if (needsParse) "$parser$mediaUrl##$mediaUrl" else ""
                val medias = ArrayList<Media>()
                val added = if (!mediaUrl.isVideoUrl() && needsParse) {
                    false
                } else {
                    medias.add(
                        Media(
                            it.nid.toString(),
                            name = it.name,
                            parser = show,
                            url = mediaUrl,
                            ext = ext
                        )
                    )
                    true
                }
                if (!directUrl.isUrl()) {
                    medias.add(
                        Media(
                            it.nid.toString(),
                            name = it.name,
                            parser = show,
                            url = directUrl,
                            ext = ext
                        )
                    )
                }
                // Only when the parsed media was skipped does a plain media with the raw url serve
                // as a fallback.
                if (!added && mediaUrl.isUrl()) {
                    medias.add(Media(mediaUrl.toMediaId(), name = it.name, url = mediaUrl))
                }
                val media = medias.removeAt(0)
                if (medias.isNotEmpty()) media.backup = medias
                media
            }
            nodes.add(node)
        }

        // Summary and nodes come from the detail reply; video is updated in place and emitted.
        video.hasNode = true
        video.summary = info.vod_content
        video.nodes = nodes
        emit(video)
    }

    override fun fullNode(video: Video, node: VideoNode, pg: MediaOption?): Flow<VideoNode?> = flow {
        if (node.medias.isNullOrEmpty()) {
            // The detail is fetched again and node ids match because both use the same index
            // scheme; first() throws NoSuchElementException if fullVideo returns without emitting.
            val nodeInfo = fullVideo(video).first()!!
            nodeInfo.nodes?.find { it.id == node.id }?.let {
                node.medias = it.medias
            }
        }
        emit(node)
    }

    override fun fullMedia(media: Media, pg: MediaOption?): Flow<Media?> = flow {
        // 直接播放无需解析的资源
        if (media.url.isNotEmpty()) {
            emit(media); return@flow
        }
        val ext = media.ext

        // Backups are each extraUrls prefix plus the path, plus the IuParser prefixes when it
        // supports the path; ext "Px##x" and prefix "h" give a backup whose ext is "hx".
        if (ext.contains("##") && extraUrls.isNotEmpty()) {
            val path = ext.split("##").last()
            var extra: List<Media> = extraUrls.map { host ->
                val url = host + path
                Media(url.toMediaId(), ext = url)
            }
            if (IuParser.supports(path)) {
                val all = extra.toMutableList()
                // Called before prefixes is read.
                IuParser.refresh()
                all.addAll(
                    IuParser.prefixes.map { it + path }.map { url ->
                        Media(url.toMediaId(), ext = url)
                    }
                )
                extra = all
            }
            media.backup = media.backup.orEmpty() + extra
        }

        // The ext URL is fetched directly; a JSON reply with an http url gives that url plus a "#"
        // marker, and any other reply falls back to webParseUrl.
        val json = fetchUrl(ext, null)?.trimStart()
        var urls = if (json == null) emptyList()
        else if (json.startsWith("{") || json.startsWith("[")) {
            val video2 = GsonUtil.fromJson(json, Video2::class.java)
            val videoUrl = video2?.url
            if (videoUrl != null && videoUrl.startsWith("http")) listOf(videoUrl + "#")
            else webParseUrl(ext)
        } else webParseUrl(ext)

        val video = urls.toMutableList()

        if (video.isNotEmpty())
            // The first URL fills this media and the rest are appended as backups.
            video.removeAt(0).let { applyUrl(media,it) }
        if (video.isNotEmpty()) {
            val backup = video.map {
                Media(it.toMediaId()).apply { applyUrl(this,it)}
            }
            media.backup = media.backup.orEmpty() + backup
        }
        // Retries web parsing only when no URL was applied and ext passes isWebUrl.
        if (media.url.isEmpty() && ext.isWebUrl()) {
            val parsed = webParseUrl(ext)
            if (parsed.isNotEmpty()) media.addUrls(parsed)
        }

        emit(media)
    }

    private fun applyUrl(media:Media, url: String) {
        if (url.startsWith("http")) {
            var url = url
            if (url.endsWith("#")) {
                url = url.substringBefore('#')
                media.header = hashMapOf("User-Agent" to UA)
            }
            media.url = url
        }
    }

    /**
     * video.ext is expected as "type;class", used for related titles, three per page.
     */
    override fun similarity(video: Video?, page: Int, pg: MediaOption?): Flow<Video?> = flow {
        if (video == null) return@flow
        val ext = video.ext
        if (ext.isNullOrEmpty()) return@flow

        val url = "$apiBase/api.php/v1.vod".toHttpUrl().newBuilder().apply {
            val parts = video.ext!!.split(";")
            addQueryParameter("type", parts[0])
            addQueryParameter("class", parts[1])
            addQueryParameter("limit", "3")
            addQueryParameter("page", page.toString())
        }.toString()

        val body = fetchUrl(url, null) ?: return@flow
        val data = GsonUtil.fromJson(body, PageData2::class.java) ?: return@flow
        data.data?.list?.forEach { it.ToVideo()?.let { item -> emit(item) } }
    }

    /**
     * type comes from the first filter's ext, which themes sets to the type id, defaulting to "1".
     * Each filter whose id is not "N" is sent under its type as the parameter name, so a sort
     * entry becomes by=hits.
     */
    fun fetchVodPage(page: Int, filter: List<Catalog>?): Flow<Video> {
        val builder = "$apiBase/api.php/v1.vod".toHttpUrl().newBuilder().apply {
            val type = filter?.get(0)?.ext ?: "1"

            addQueryParameter("limit", "9")
            addQueryParameter("type", type)
            addQueryParameter("page", page.toString())

            filter?.forEach { item ->
                if (item.id != "N") {
                    addQueryParameter(item.type, item.id)
                }
            }
        }
        return flow {
            val body = fetchUrl(builder.toString(), null) ?: return@flow
            val data = GsonUtil.fromJson(body, PageData2::class.java) ?: return@flow
            data.data?.list?.forEach { item -> item.ToVideo()?.let { emit(it) } }
        }

    }

    /**
     * page is omitted when null, as feature calls it.
     */
    private fun typeGroup(typeId: String, limit: Int, page: Int? = null): Flow<MovieItem> = flow {
        val url = "$apiBase/api.php/v1.vod".toHttpUrl().newBuilder().apply {
            addQueryParameter("type", typeId)
            addQueryParameter("limit", limit.toString())
            page?.let { addQueryParameter("page", it.toString()) }
        }.toString()
        val body = fetchUrl(url, null) ?: return@flow
        val data = GsonUtil.fromJson(body, PageData2::class.java) ?: return@flow
        val videos = data.data?.list?.mapNotNull { it.ToVideo() } ?: return@flow
        emit(MovieItem(id = typeId, videos = videos))
    }

    /**
     * The bare vod endpoint with no parameters is used for the recommendation group.
     */
    private fun recommendGroup(): Flow<MovieItem> = flow {
        val body = fetchUrl("$apiBase/api.php/v1.vod", null) ?: return@flow
        val data = GsonUtil.fromJson(body, PageData2::class.java) ?: return@flow
        val videos = data.data?.list?.mapNotNull { it.ToVideo() } ?: return@flow
        emit(MovieItem(videos = videos))
    }

    /**
     * When no filters are cached for the type, themes is collected once only to fill typeFilters;
     * its categories are discarded.
     */
    override fun catalog(page: Int, theme: Category?, pg: MediaOption?): Flow<Catalog?> = flow {
        val tid = theme?.id ?: throw RuntimeException("theme can not empty")
        var filters: List<Catalog>? = typeFilters[tid]
        if (filters.isNullOrEmpty()) {
            themes(1, null).collect()
            filters = typeFilters[tid]
        }

        val filterList = filters ?: return@flow
        for (item in filterList) { emit(item) }
    }

    override fun resolveUrl(flag: String?, pg: MediaOption?): Flow<String?> {
        return flow { emit(flag) }
    }

    /**
     * Only type ids up to 4 are kept. For each extend key except star and director an "N" entry
     * comes first, then one entry per comma-separated value, and the fixed sort options under "by"
     * come last.
     */
    override fun themes(page: Int, pg: MediaOption?): Flow<Category?> = flow {
        val url = "${apiBase}/api.php/v1.vod/types"
        val body = fetchUrl(url, null) ?: return@flow
        val data = GsonUtil.fromJson(body, ApiResponse3::class.java) ?: return@flow

        data.data?.list?.forEach { item ->
            if (item.type_id > 4) return@forEach

            val tid = item.type_id.toString()
            item.type_extend?.let { extend ->

                val skipKeys = listOf("star", "director")

                // These ids are the values sent as "by"; "N" adds no parameter.
                val sorts = mapOf("N" to "全部排序", "hits" to "最多播放", "time" to "最近更新", "store_num" to "最多收藏", "score" to "最高评分")

                // The existing list is cleared in place, so lists already handed out see the
                // rebuilt entries.
                val filters = typeFilters.getOrPut(tid) { ArrayList() }.apply { clear() }

                for (key in extend.keys) {
                    if (skipKeys.contains(key)) continue
                    filters.add(Catalog("N", "全部", key, ext = tid))
                    extend[key]?.split(",")?.forEach { v ->
                        filters.add(Catalog(v, v, key, ext = tid))
                    }
                }

                sorts.forEach { (id, name) ->
                    filters.add(Catalog(id, name, "by", ext = tid))
                }
            }

            emit(Category(tid, item.type_name, source = 9L))
        }
    }

    override fun feature(page: Int, pg: MediaOption?): Flow<MovieItem?> {
        // Index 0 is the recommendation group and 1 to 4 are type groups of 6 items, emitted in
        // order because flatMapConcat collects one at a time.
        val filters = listOf(0,1,2,3,4)
        return filters.asFlow().flatMapConcat { index ->
            if (index == 0) recommendGroup() else typeGroup(index.toString(), 6)
        }
    }

    override fun search(page: Int, name: String, pg: MediaOption?): Flow<Video> = flow {
        // The search term goes in "wd", ten results per page.
        val searchUrl = "$apiBase/api.php/v1.vod".toHttpUrl().newBuilder().apply {
            addQueryParameter("wd", name)
            addQueryParameter("limit", "10")
            addQueryParameter("page", page.toString())
        }.toString()

        val json = fetchUrl(searchUrl, null) ?: return@flow
        val data = GsonUtil.fromJson(json, PageData2::class.java)
        data?.data?.list?.forEach { item ->
            item.ToVideo()?.let { emit(it) }
        }
    }

    override fun fetchSuggestions(q: String?, option: MediaOption): Flow<Any?> =
        flow<SearchSuggestion> { with(SearchSuggestionFlow3(q, this@Looklook)) { emitSuggestions() } }

    /**
     * Loads the URL into a PlayUrlResolver, processes and selects, then returns its urls;
     * fullMedia uses it when the ext fetch yields no direct URL.
     */
    suspend fun webParseUrl(url: String): List<String> {
        val resolver = PlayUrlResolver().load(url)
        resolver.process(15)
        resolver.select(1, true)
        return resolver.urls
    }
}
