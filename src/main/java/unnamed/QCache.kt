/*
 * Wraps another video source (spd), forwarding most calls to it, and adds a remote cache server in
 * front of media, node and listing requests. Each cached entry point first asks canUseCache for
 * level 1 (listings) or level 2 (media) and checks CacheRequest.isSkip. It then either reads the
 * stored media list for the current permId through fetchMediaList and fetchBody, or fetches from
 * the wrapped source and writes the result back. Write-back runs through assignKeys and
 * assignKeysList, which tag media with vkeys and queue copies in pendingMedia; flushPending then
 * posts the queue with saveAsync on the shared IO scope. The instance fields rootId and permId are
 * set by the node and video entry points and by readVkeys, and flushPending and mergeMedia depend
 * on them being set first. The companion holds state shared by every instance: the failure
 * counter, the access and deny lists read from AppInfo2 settings, and an HTTP client with 5-second
 * timeouts.
 */
package unnamed

import unnamed.AbstractVideoSite as BaseParser
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import unnamed.DataSource3 as VideoSource2

/**
 * cacheLevel is the fallback lifetime in minutes that cacheResponse uses whenever
 * defaultTtlMinutes is not positive.
 */
class QCache(val spd: VideoSource2, val cacheLevel: Int) : HttpCache.SourceProvider,
    VideoSource2 {
    /**
     * Root key under which new media keys are built. It is set from a node or video permId and by
     * readVkeys, and mergeMedia dereferences it with !!.
     */
    var rootId: String? = null
    /**
     * Names the stored media list ("/m/<permId>"). fetchMediaList returns null while it is null,
     * and flushPending writes under it.
     */
    var permId: String? = null
    /**
     * applyPageOptions sets this to 0 on every call and only options of type 99 give it a value,
     * so the most recent listing call on this instance decides the lifetime used by cacheResponse.
     */
    var defaultTtlMinutes = 0
    /**
     * Returned by cacheFlags. As a bit set, 3 holds both bit 1 and bit 2, the bits that
     * canUseCache tests (on the wrapped source's flags, not this value).
     */
    val flags = 3
    /**
     * Copies queued by addPending; flushPending sends them all as one JSON list and then empties
     * it.
     */
    val pendingMedia = ArrayList<Media>()
    var urlPrefix = ""
    /** 当前服务器是否可用 */
    var serverOk = true
    /** The wrapped module, as the cached search/similar flows name it (SearchFlow, SimilarityFlow). */
    val delegate: VideoSource2 get() = spd
    val client: OkHttpClient = sharedClient
    /**
     * Construction time in epoch seconds; cacheResponse adds the lifetime to this value, not to
     * the current time.
     */
    val startTime = System.currentTimeMillis() / 1000
    private val jsonType = "application/json".toMediaType()

    /** A cache with the default 120-minute lifetime (BaseApplication's default), as Kkys builds one. */
    constructor(spd: VideoSource2) : this(spd, 120)

    /** The root key readVkeys found for a media. */
    val vkey: String? get() = rootId

    override val id: Long
        get() = spd.id

    override val name: String
        get() = spd.name

    /**
     * Ignores uri and always returns fresh default options.
     */
    override fun optionFor(uri: String): MediaOption {
        return MediaOption()
    }

    /**
     * Cached only when level 2 is allowed and the options don't skip. Any option other than type
     * 11 (null included) serves the stored list if one exists, and otherwise fetches and stores.
     * Type 11 refetches and replaces the node's media only when the new list is longer.
     */
    override fun cacheVNode(video: Video, node: VideoNode, pg: MediaOption?): Flow<VideoNode> {
        // 判断是否使用缓存
        if (canUseCache(2) && !CacheRequest.isSkip(pg)) {
            return flow {
                // The node's permId becomes both the list key and the root for new keys.
                val nodePermId = node.permId
                if (nodePermId != null) {
                    permId = nodePermId
                    rootId = nodePermId
                }
                if (!(pg != null && pg.type == 11)) {
                    //先读取缓存的媒体列表
                    val cached = fetchMediaList()
                    // Snapshot taken right after the read. An exception or a non-404 error blocks
                    // the write-back below, while a 404 (no entry yet) leaves it true.
                    val ok = serverOk
                    if (!cached.isNullOrEmpty()) {
                        // Sorts only when the first entry has a positive sort and there is more
                        // than one entry. For example, sorts [2,1,3] become [1,2,3], but [0,2,1]
                        // keeps the server's order.
                        if (cached.first().sort > 0 && cached.size > 1) {
                            cached.sortBy { it.sort }
                        }
                        node.medias = cached
                        emit(node)
                        return@flow
                    }
                    // first() takes the wrapped source's first node and throws
                    // NoSuchElementException if its flow emits nothing.
                    val result = fetchNode(video, node, pg).first()
                    if (ok && !result.medias.isNullOrEmpty()) {
                        // Depth 0 makes assignKeysList number the entries 1..n, so ids become
                        // "<result.id>-<n>". flushPending then posts them under the permId key.
                        assignKeysList(result.medias, Opt(0, result.id))
                        flushPending()
                        // The video's permId must be set before it is used to build the summary
                        // key "<keyPrefix>-vos/s/<permId>".
                        video.initPermId()
                        val key = String.format("%s-vos/s/%s", keyPrefix, video.permId)
                        val data = StringCodec.toRequest(video)
                        if (data != null) {
                            saveAsync(key, data)
                        }
                    }
                    emit(result)
                    return@flow
                }
                // On the type-11 path, videos with more than one episode or without nodes end the
                // flow with no emission.
                if (video.hasEpisode > 1 || !video.hasNode) {
                    return@flow
                }
                val old = node.medias
                val oldCount = node.medias?.size ?: 0
                // medias is cleared on the copy so the wrapped source fetches afresh, while the
                // current list stays in old for the merge.
                val result = fetchNode(video, node.copy(medias = null), pg).first()
                //新结果更多时合并缓存
                if ((result.medias?.size ?: 0) > oldCount) {
                    val merged = if (result.medias.isNullOrEmpty()) {
                        null
                    } else {
                        val list = result.medias!!
                        // mergeMedia rewrites the entries of list in place and queues displaced
                        // cached entries; list itself is what gets emitted.
                        mergeMedia(old, list)
                        flushPending()
                        list
                    }
                    if (merged != null) {
                        node.medias = merged
                        emit(node)
                    }
                }
            }
        }
        // Without cache permission the wrapped node flow is returned unchanged.
        return fetchNode(video, node, pg)
    }

    override fun fetchNode(video: Video, node: VideoNode, pg: MediaOption?): Flow<VideoNode> {
        return spd.fetchNode(video, node, pg)
    }

    /**
     * Videos that have nodes are fetched and their node tree stored on every call. Other videos
     * follow the same stored-list or refetch-and-merge logic as cacheVNode, at video level.
     */
    override fun cacheVideo(vod: Video, pg: MediaOption?): Flow<Video> {
        // 判断是否使用缓存
        if (canUseCache(2) && !CacheRequest.isSkip(pg)) {
            if (vod.hasNode) {
                // catch {} swallows any failure, so a failed fetch or store ends the flow with no
                // value.
                return flow {
                    val video = fetchVideoRaw(vod, pg).first()
                    //缓存档案
                    cacheVideoNodes(video, pg)
                    emit(video)
                }.catch { }
            }
            return flow {
                // initPermId's result, when not null, becomes both the list key and the root for
                // new keys.
                val vodPermId = vod.initPermId()
                if (vodPermId != null) {
                    permId = vodPermId
                    rootId = vodPermId
                }
                if (!(pg != null && pg.type == 11)) {
                    //先读取缓存的媒体列表
                    val cached = fetchMediaList()
                    val ok = serverOk
                    if (!cached.isNullOrEmpty()) {
                        if (cached.first().sort > 0 && cached.size > 1) {
                            cached.sortBy { it.sort }
                        }
                        vod.medias = cached
                        emit(vod)
                        return@flow
                    }
                    val video = fetchVideoRaw(vod, pg).first()
                    // pg is passed as null so media keys are always assigned, even though this
                    // path never sees type 11.
                    if (ok) {
                        //缓存档案
                        cacheVideoNodes(video, null)
                    }
                    emit(video)
                    return@flow
                }
                val old = vod.medias
                val oldCount = vod.medias?.size ?: 0
                // The type-11 path needs at least one existing media and a single-episode video;
                // otherwise the flow ends empty.
                if (1 > oldCount) {
                    return@flow
                }
                if (vod.hasEpisode > 1) {
                    return@flow
                }
                val video = fetchVideoRaw(vod.copy(medias = null), pg).first()
                //新结果更多时合并缓存
                if ((video.medias?.size ?: 0) > oldCount) {
                    val merged = if (video.medias.isNullOrEmpty()) {
                        null
                    } else {
                        val list = video.medias!!
                        mergeMedia(old, list)
                        flushPending()
                        list
                    }
                    if (merged != null) {
                        vod.medias = merged
                        emit(vod)
                    }
                }
            }.catch { }
        }
        return fetchVideoRaw(vod, pg)
    }

    // 处理媒体请求,优先从缓存获取
    override fun resolveMedia(ll: Media, pg: MediaOption?): Flow<Media> {
        if (canUseCache(2) && !CacheRequest.isSkip(pg)) {
            val refresh = pg != null && pg.type == 10
            if (!refresh && isPrimarySource() && StringCodec.isNodeExt(ll.ext)) {
                return fetchMedia(ll, pg)
            }
            return flow {
                val item = fetchAndCacheMedia(ll)
                if (item != null) {
                    emit(item)
                }
            }
        }
        return fetchMedia(ll, pg)
    }

    // 获取电影项目列表
    override fun fetchItems(page: Int, vod: Any?, pg: MediaOption?): Flow<MovieItem?> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            //应用页面设置
            applyPageOptions(pg)
            return flow {
                emitAll(spd.fetchItems(page, vod, pg))
            }
        }
        return spd.fetchItems(page, vod, pg)
    }

    override fun store(info: HttpCache.Info, id: String): Boolean {
        val hs = hashMapOf("url" to info.url, "data" to id)
        //无键时使用镜像前缀加规范化地址
        val ret = if (info.key.isNullOrEmpty()) mirrorPrefix + info.url.normalizeUrl() else urlPrefix + "/${info.key}"
        val data = StringCodec.toRequest(hs) ?: return false
        saveAsync(ret, data)
        return true
    }

    // 搜索视频列表
    override fun search(page: Int, key: String, pg: MediaOption?): Flow<Video> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            // Page options are applied before SearchFlow is built with this cache and non-null
            // options.
            applyPageOptions(pg)
            return flow {
                SearchFlow(key, page, this@QCache, pg ?: MediaOption())
            }
        }
        return spd.search(page, key, pg)
    }

    // 获取视频列表
    override fun fetchVideos(video: Video?, page: Int, pg: MediaOption?): Flow<Video?> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            //应用页面设置
            applyPageOptions(pg)
            // A null video skips the wrapper even when caching is allowed, but the page options
            // have already been applied.
            if (video == null) {
                return spd.fetchVideos(video, page, pg)
            }
            return flow {
                emitAll(spd.fetchVideos(video, page, pg))
            }
        }
        return spd.fetchVideos(video, page, pg)
    }

    // 获取分类列表
    override fun fetchCategories(page: Int, pg: MediaOption?): Flow<Category?> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            //应用页面设置
            applyPageOptions(pg)
            return flow {
                emitAll(spd.fetchCategories(page, pg))
            }
        }
        return spd.fetchCategories(page, pg)
    }

    // 获取标签筛选列表
    override fun fetchCatalogs(page: Int, ll: Category, pg: MediaOption?): Flow<Catalog?> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            //应用页面设置
            applyPageOptions(pg)
            return flow {
                emitAll(spd.fetchCatalogs(page, ll, pg))
            }
        }
        return spd.fetchCatalogs(page, ll, pg)
    }

    override fun fetchVideoList(page: Int, vod: Any?, pg: MediaOption?): Flow<Video> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            applyPageOptions(pg)
            return flow {
                emitAll(spd.fetchVideoList(page, vod, pg))
            }
        }
        return spd.fetchVideoList(page, vod, pg)
    }

    override fun fetchHome(page: Int, pg: MediaOption?): Flow<MovieItem> {
        // 判断是否使用缓存
        if (canUseCache(1) && !CacheRequest.isSkip(pg)) {
            applyPageOptions(pg)
            return flow {
                emitAll(spd.fetchHome(page, pg))
            }
        }
        return spd.fetchHome(page, pg)
    }

    /**
     * These raw fetches go straight to the wrapped source; the cached paths above call them to
     * reach it.
     */
    override fun fetchPage(key: String, pg: MediaOption?): Flow<*> {
        return spd.fetchPage(key, pg)
    }

    override fun fetchMedia(media: Media, pg: MediaOption?): Flow<Media> {
        return spd.fetchMedia(media, pg)
    }

    override fun fetchVideoRaw(video: Video, pg: MediaOption?): Flow<Video> {
        return spd.fetchVideoRaw(video, pg)
    }

    /**
     * Does nothing; the wrapped source is not released here.
     */
    override fun release() {}

    // Calls made by the names a module writes go straight to the wrapped module.
    override fun themes(page: Int, option: MediaOption?) = spd.themes(page, option)

    override fun catalog(page: Int, category: Category?, option: MediaOption?) = spd.catalog(page, category, option)

    override fun videos(page: Int, extra: Any?, option: MediaOption?) = spd.videos(page, extra, option)

    override fun feature(page: Int, option: MediaOption?) = spd.feature(page, option)

    override fun top(page: Int, extra: Any?, option: MediaOption?) = spd.top(page, extra, option)

    /**
     * Only a non-null video with level-1 permission gets a SimilarityFlow; every other case goes
     * straight to the wrapped source.
     */
    override fun similarity(video: Video?, page: Int, option: MediaOption?): Flow<Video?> =
        if (video != null && canUseCache(1) && !CacheRequest.isSkip(option)) flow<Video> { SimilarityFlow(video, page, this@QCache, option ?: MediaOption()) }
        else spd.similarity(video, page, option)

    override fun fullVideo(video: Video, option: MediaOption?) = spd.fullVideo(video, option)

    override fun fullNode(video: Video, node: VideoNode, option: MediaOption?) = spd.fullNode(video, node, option)

    override fun fullMedia(media: Media, option: MediaOption?) = spd.fullMedia(media, option)

    override fun resolve(url: String, option: MediaOption?) = spd.resolve(url, option)

    override fun fetchSuggestions(q: String?, option: MediaOption) = spd.fetchSuggestions(q, option)

    override fun isDownloadable(video: Video?, media: Media?, option: MediaOption?) = spd.isDownloadable(video, media, option)

    override fun sourceType() = spd.sourceType()

    /**
     * The wrapped source handles the call first, and a true from it ends here. After that only
     * option types 1 and 2 with a non-null media and level-2 permission continue.
     */
    override fun logVideo(vod: Video, actual: Media?, pg: MediaOption): Boolean {
        // 首先委托给主要服务进行处理
        val result = spd.logVideo(vod, actual, pg)
        if (result) {
            return true
        }

        val type = pg.type

        if (actual == null) {
            return false
        }

        if (type != 1 && type != 2) {
            return false
        }

        if (!canUseCache(2)) {
            return false
        }

        if (type != 1) {
            // Type 2 refreshes a state-cleared copy of media marked isSaveUrl in the background,
            // leaving the caller's object untouched.
            if (type == 2 && actual.isSaveUrl) {
                val item = actual.copyStateClear()
                scope.launch { fetchAndCacheMedia(item) }
            }
        } else {
            if (actual.isKkysLocal) {
                return true
            }

            if (actual.isSaveM3u8) {
                return true
            }

            //已经被播放,随机抽一次
            if (actual.isPlayed && 7 == Random().nextInt(10) && actual.url.contains(".mp4")
                && actual.url.contains("?")
            ) {
                val item = actual.copyStateClear()
                scope.launch { fetchAndCacheMedia(item) }
                return true
            }

            // readVkeys loads rootId and permId from the media's own keys. Without a root, or
            // without a url, nothing is stored, yet the method still returns true.
            readVkeys(actual)
            if (!rootId.isNullOrEmpty() && StringCodec.isUrl(actual.url)) {
                //视频未保存
                if (!actual.isPlayed) {
                    // Unplayed media gets state 7 and keys under rootId. noskip forces it into the
                    // queue even when unchanged, and backups are left out.
                    actual.state = 7
                    assignKeys(actual, Opt(1, rootId!!, noskip = true, withBackup = false))
                    flushPending()
                }

                if (!actual.isSaveM3u8 && StringCodec.isVideoUrl(actual.url)) {
                    //异步解析并保存地址
                    scope.launch {
                        val saved = fetchMedia(actual, null).catch { }.firstOrNull()
                        if (saved != null && saved.url != actual.url) {
                            actual.url = saved.url
                            addPending(actual)
                            flushPending()
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * Cache address for a url: urlPrefixCache plus the url with its scheme removed and its query
     * hashed (see normalizeUrl).
     */
    override fun cacheUrl(uri: String): String {
        return urlPrefixCache + uri.normalizeUrl()
    }

    override fun cacheFlags(): Int {
        return flags
    }

    override fun httpClient(): OkHttpClient {
        return client
    }

    /**
     * 尝试从缓存获取响应
     */
    fun fetchBody(ku: Request): String? {
        serverOk = false //默认
        val builder = ku.newBuilder()
        builder.addHeader("qv", "300")
        builder.addHeader("vc", AppInfo2.packageInfo().versionCode.toString())
        val req = builder.build()

        val resp: Response
        try {
            resp = client.newCall(req).execute()
        } catch (e: Exception) {
            //连续失败超过3次后暂停10秒
            if (++failures > 3L) {
                failures = rules.serverAction + 10
            }
            return null
        }

        //代表正常响应
        val ok = resp.isSuccessful
        // A 404 counts as a reachable server with no entry, so callers may still write to it.
        serverOk = ok || resp.code == 404

        if (ok) {
            val body = resp.body
            if (body != null) {
                val bs = body.bytes()
                if (bs != null && bs.isNotEmpty()) {
                    if (ByteCodec.startsWithKey(bs)) {
                        return String(ByteCodec.xor(bs, true))
                    }
                    return String(bs)
                }
            }
        }

        //失败次数重置
        failures = 0L
        resp.close()
        return null
    }

    /**
     * Exposes the parsed access lists and the current epoch second that the failure deadline is
     * compared against.
     */
    class CacheRules {
        val cacheAccessListTwo: Set<String>
            get() = accessListTwo.value

        val cacheAccessList: Set<String>
            get() = accessListOne.value

        // 当前秒数
        val serverAction: Long
            get() = System.currentTimeMillis() / 1000
    }

    /**
     * Resets first, so any call whose options are null or not type 99 brings back the cacheLevel
     * fallback.
     */
    fun applyPageOptions(pg: MediaOption?) {
        defaultTtlMinutes = 0

        if (pg == null) return
        if (pg.type != 99) return

        defaultTtlMinutes = pg.value
    }

    /**
     * 分配缓存键值到媒体对象
     * 处理根路径和位置信息
     */
    fun assignKeys(ll: Media, opt: Opt) {
        var id = ll.id
        val isRootProcessed = (ll.state and 1) > 0
        val isUrlProcessed = (ll.state and 2) > 0
        var changed = false

        //未处理,代表是刚初始化
        if (!isRootProcessed) {
            val keys = mutableListOf(
                MediaKey(opt.root, "root") //根路径键
            )
            //合集使用根id,需要拆解视频id
            if (opt.elmIndex > 0) {
                id = String.format("%s-%d", opt.root, opt.elmIndex)
                keys.add(MediaKey(id, "croot"))
            } else {
                id = String.format("%s-%s", opt.root, ll.id)
            }

            //多集使用第一集的根路径
            if (opt.isNodeMedia) {
                // Node media gets episode 1 and an nroot key; the flag is cleared on the Opt that
                // was passed in.
                ll.episode = 1
                opt.isNodeMedia = false //重置多集标志
                keys.add(MediaKey(id, "nroot")) //多集根路径
            }

            ll.id = id
            keys.add(MediaKey(id, "id")) //永久id
            ll.state = ll.state or 1
            ll.vkeys = keys
            changed = true
        }

        if (!isUrlProcessed && StringCodec.isUrl(ll.url)) {
            ll.state = ll.state or 2
            changed = true
        }

        //有变化或强制时加入待保存
        if (opt.noskip || changed) {
            addPending(ll)
        }

        //调整排序
        if (opt.elmIndex > 0) {
            ll.sort = opt.elmIndex
            opt.elmIndex = 0
            opt.root = id
        }

        //处理备份
        if (opt.withBackup && !ll.backup.isNullOrEmpty()) {
            // Backups recurse one level deeper with this media's id as root; assignKeysList stops
            // once depth exceeds 3.
            val backupOpt = opt.copy(
                depth = opt.depth + 1,
                root = ll.id, //备份的根是自己
                isBackups = true,
            )
            assignKeysList(ll.backup, backupOpt)
        }
    }

    /**
     * 批量分配缓存键值到媒体列表
     */
    fun assignKeysList(ls: List<Media>?, opt: Opt) {
        //深度限制,防止制造出超大合集
        if (opt.depth > 3) {
            return
        }

        var index = 0
        if (ls != null) {
            for (ll in ls) {
                // index counts skipped items too, so positions stay 1-based within the whole list.
                // Only depth 0 passes the position as elmIndex, and deeper levels keep the passed
                // value.
                index++

                //重复检测
                if (opt.onlyNew && ll.isCached) {
                    continue
                }

                // Every item gets its own Opt copy, so changes that assignKeys makes to it do not
                // leak to the next item.
                assignKeys(ll, if (opt.depth == 0) opt.copy(elmIndex = index) else opt.copy())
            }
        }
    }

    fun addPending(ll: Media) {
        ll.permId()
        pendingMedia.add(ll.copy())
    }

    /**
     * 将待处理的媒体数据保存到缓存
     */
    fun flushPending() {
        // An empty queue sends nothing.
        if (pendingMedia.isEmpty()) return

        // The same key that fetchMediaList reads, so a flushed list is what later cached reads
        // return.
        val cacheKey = buildKeyPrefix() + "/m/" + permId
        // The queue is kept when serialization returns null; otherwise it is cleared right after
        // the asynchronous post starts.
        val data = StringCodec.toRequest(pendingMedia) ?: return
        saveAsync(cacheKey, data)
        pendingMedia.clear()
    }

    // 常规缓存请求检查
    fun canUseCache(type: Int): Boolean {
        val key = spd.id.toString()
        val isNormal = (spd.cacheFlags() and type) > 0

        if ((type and 1) > 0) {
            //无白名单,禁用旧等级
            if (!isNormal && !rules.cacheAccessList.contains(key)) {
                return false
            }
            //出错太多
            if (failures > 10000L && failures > rules.serverAction) return false
            val id = spd.id.toString()
            // A deny entry of "all" or of the source id always wins over the access list.
            if (!denyListOne.value.contains("all") && !denyListOne.value.contains(id)) {
                //有all就是可用
                if (rules.cacheAccessList.contains("all")) return true
                return rules.cacheAccessList.contains(id)
            }
            return false
        }

        if ((type and 2) > 0) {
            //无白名单,禁用旧等级
            if (!isNormal && !rules.cacheAccessListTwo.contains(key)) return false

            //出错太多
            if (failures > 10000L && failures > rules.serverAction) return false
            val id = spd.id.toString()
            if (!denyListTwo.value.contains("all") && !denyListTwo.value.contains(id)) {
                //有all就是可用
                if (rules.cacheAccessListTwo.contains("all")) return true
                return rules.cacheAccessListTwo.contains(id)
            }
            return false
        }

        return true
    }

    /**
     * 建立合并索引通过title,id是两个id规则,所以需要通过title索引
     *
     * @param cache  缓存数据
     * @param alters 新资源
     * @return 包含缓存播放地址的新资源
     */
    fun mergeMedia(cache: List<Media>?, alters: List<Media>): List<Media> {
        val rids = rootId!!
        val index = HashMap<String?, Media>()
        if (cache != null) {
            for (ll in cache) {
                index[ll.id] = ll
                index[ll.title] = ll //title对比
            }
        }
        var sort = 0

        //播放源替换
        for (alter in alters) {
            sort++
            assignKeys(alter, Opt(0, rids, sort))

            val ll1 = index[alter.title]
                ?: index[alter.id] ?: cache?.getOrNull(sort - 1)

            //缓存状态更新时才替换
            if (ll1 != null && ll1.state > alter.state) {
                if (!ll1.ext.isNullOrEmpty() && ll1.ext == alter.ext) {
                    alter.url = ll1.url //直接使用缓存
                    alter.state = ll1.state
                } else {
                    //直接备份原来的,节约流量
                    val old = ll1.copy(
                        url = "", //不用保存url
                        backup = null
                    )

                    StringCodec.setVkeys(old, alter.vkeys)
                    addPending(old)
                }
            }
        }
        return alters
    }

    suspend fun fetchAndCacheMedia(vod: Media): Media? {
        val uri = vod.url
        val backupFlag = vod.backup?.size ?: 0

        // Cleared so the fetch resolves afresh. The original is kept in uri and restored at the
        // end if the result has no url; a return before that puts it back on the caller's media
        // and on the result.
        vod.url = ""
        fun restored(result: Media?): Media? {
            if (vod.url.isEmpty()) vod.url = uri
            if (result != null && result.url.isEmpty()) result.url = uri
            return result
        }
        // The id-8 source with node ext, and an unreachable server, only fetch and return with the
        // url restored; nothing is stored.
        if (isPrimarySource() && StringCodec.isNodeExt(vod.ext)) {
            return restored(fetchMedia(vod, null).catch { }.firstOrNull())
        }
        if (!serverOk) {
            //服务器不可用时直接返回,后续不处理
            return restored(fetchMedia(vod, null).catch { }.firstOrNull())
        }
        // A fetch that fails or emits nothing returns null after restoring the caller's url.
        var item = fetchMedia(vod, null).catch { }.firstOrNull() ?: return restored(null)

        val backupUrl = item.url
        val backupFlagNew = item.backup?.size ?: 0
        var vkeys = vod.vkeys

        //原对象没有时使用结果中的关键字段
        if (vkeys == null) {
            vkeys = item.vkeys
        }
        val isVkey = !vkeys.isNullOrEmpty()

        // The media counts as unchanged when the url and the backup count both match. Even then, a
        // result not equal to vod is still processed.
        val isUrlEquals = uri == backupUrl && backupFlag == backupFlagNew

        if (!isUrlEquals || vod != item) {
            // Loads rootId and permId from the original media's keys before any storing.
            readVkeys(vod)

            if (isVkey && item.vkeys.isNullOrEmpty()) {
                StringCodec.setVkeys(item, vkeys)
            }

            // Backups are flattened and the best entry chosen. That may be a different object, so
            // the keys are copied again below.
            if (!item.backup.isNullOrEmpty()) {
                //展开备份后选出最优的一项
                item = pickBestMedia(flattenBackups(item).toMutableList())
            }

            if (isVkey && item.vkeys.isNullOrEmpty()) {
                StringCodec.setVkeys(item, vkeys)
            }

            // Only keyed results with a url are stored. Without a root they are queued as-is with
            // state 3 (both bits); otherwise they are keyed under rootId at depth 1.
            if (!item.vkeys.isNullOrEmpty() && StringCodec.isUrl(item.url)) {
                if (rootId.isNullOrEmpty()) {
                    item.state = 3
                    addPending(item)
                } else {
                    assignKeys(item, Opt(1, rootId!!))
                }
                flushPending()
            }
        }

        //url为空时使用原地址
        if (item.url.isNullOrEmpty()) {
            item.url = uri
        }

        return item
    }

    /**
     * Media nested in nodes are keyed under each node's linkVideo id with an nroot key, unless the
     * option is type 11. Top-level media are keyed under rootId at depth 0. The summary is then
     * stored under "<keyPrefix>-vos/s/<permId>" with top-level media removed and node copies
     * holding empty media lists. A nodeless video without media stores nothing.
     */
    fun cacheVideoNodes(vod: Video, pg: MediaOption?) {
        vod.initPermId()

        val multiselect = pg != null && pg.type == 11

        val subs: MutableList<VideoNode>? = if (vod.hasNode || !vod.nodes.isNullOrEmpty()) {
            var index = 0
            val subs = ArrayList<VideoNode>()
            val nodes = vod.nodes
            if (nodes != null) {
                for (node in nodes) {
                    index++
                    val title = StringCodec.title(node.title)
                    // vod.permId is dereferenced with !!, so initPermId above must have produced
                    // one.
                    val idx = node.linkVideo(vod.permId!!, title)

                    if (!node.medias.isNullOrEmpty() && !multiselect) {
                        assignKeysList(node.medias, Opt(1, idx, isNodeMedia = true))
                    }

                    subs.add(node.copy(medias = emptyList()))
                }
            }

            // One flush after all nodes, done only if there was at least one node.
            if (index > 0) flushPending()

            subs
        } else {
            if (vod.medias.isNullOrEmpty()) return

            assignKeysList(vod.medias, Opt(0, rootId!!, isTopList = true))
            flushPending()

            null
        }

        val id = String.format("%s-vos/s/%s", keyPrefix, vod.permId)
        val menu = vod.copy(medias = null, nodes = subs)
        val data = StringCodec.toRequest(menu) ?: return
        saveAsync(id, data)
    }

    /**
     * Matching uses name prefixes; a "croot" key beats an "nroot" key, which beats a "root" key.
     * For example, [root R, croot R-3, id R-3] gives rootId "R-3" and permId "R-3". Keys without
     * any root prefix set rootId to "". permId falls back to the media id only when still empty,
     * since it persists on the instance between calls. Returns this for chaining.
     */
    fun readVkeys(ll: Media): QCache {
        val vkeys = ll.vkeys
        if (vkeys != null) {
            var subId: String? = null
            var nodeRootId: String? = null
            var groupId: String? = null

            for (em in vkeys) {
                if (em.name?.startsWith("croot") == true) groupId = em.uri
                if (em.name?.startsWith("root") == true) subId = em.uri
                if (em.name?.startsWith("nroot") == true) nodeRootId = em.uri
                if (em.name?.startsWith("id") == true) permId = em.uri
            }

            rootId = subId ?: ""
            if (!nodeRootId.isNullOrEmpty()) rootId = nodeRootId
            if (!groupId.isNullOrEmpty()) rootId = groupId
        }

        if (permId.isNullOrEmpty()) permId = ll.id
        return this
    }

    /**
     * 构建当前key信息
     */
    fun buildKeyPrefix(): String {
        return String.format("%s-%d", keyPrefix, spd.id)
    }

    /**
     * Sends a GET with header ka: 1 to the list key. If the first parsed entry has a title,
     * untitled entries are dropped; otherwise the list is returned as parsed. The result is null
     * when permId is null, no body text came back, or parsing gave null.
     */
    fun fetchMediaList(): MutableList<Media>? {
        if (permId == null) return null

        val cache = buildKeyPrefix() + "/m/" + permId
        val builder = Request.Builder()
        builder.addHeader("ka", "1")
        builder.url(cache)
        val json = fetchBody(builder.build())
        val ret: MediaList? = if (json != null) StringCodec.json.fromJson(json, MediaList::class.java) else null
        if (!ret.isNullOrEmpty()) {
            if (!ret.first().title.isNullOrEmpty()) {
                return ret.filter { !it.title.isNullOrEmpty() }.toMutableList()
            }
        }
        return ret
    }

    /**
     * Categories add their id, add their title only if absent, and merge the kind and source sets
     * gathered from their filter list. Catalogs add id and title, and other items are ignored.
     */
    fun collectKeys(ls: List<Any?>): KeyBuilder {
        val map = KeyBuilder()
        for (item in ls) {
            if (item is Category) {
                map.addKey(item.id)
                map.addKeyIfAbsent(item.title)
                if (!item.filter.isNullOrEmpty()) {
                    val aliases: KeyBuilder = collectKeys(item.filter!!)
                    map.kind.addAll(aliases.kind)
                    map.source.addAll(aliases.source)
                }
                continue
            }
            if (item is Catalog) {
                val key = item.id
                item.type
                map.addKey(key)
                map.addKeyIfAbsent(item.title)
            }
        }
        return map
    }

    /**
     * Pre-order and depth-first: A with backups [B with [C], D] gives [A, B, C, D]. Each visited
     * media has its backup field cleared, so the inputs are changed.
     */
    fun flattenBackups(ll: Media): List<Media> {
        val list = ArrayList<Media>()
        list.add(ll)
        val backup = ll.backup
        if (backup != null) {
            for (item in backup) {
                list.addAll(flattenBackups(item))
            }
        }
        ll.backup = null
        return list
    }

    /**
     * The stable sort puts node-ext entries first only for the id-8 source and otherwise keeps the
     * order. The first entry is taken and the rest become its backups. A single entry is returned
     * untouched, and an empty list throws from removeFirst.
     */
    fun pickBestMedia(list: List<Media>): Media {
        val sorted = list.toMutableList()
        if (1 == sorted.size) {
            return sorted.first()
        }
        val primary = isPrimarySource()
        if (sorted.size > 1) {
            sorted.sortWith(compareBy<Media> { if (primary && StringCodec.isNodeExt(it.ext)) 0 else 1 })
        }
        val best = sorted.removeFirst()
        if (sorted.isNotEmpty()) {
            best.backup = sorted
        }
        return best
    }

    // 去掉协议头,查询参数转为短哈希插入扩展名前
    fun String.normalizeUrl(): String {
        if (!StringCodec.isUrl(this)) {
            return this
        }
        // Drops everything up to and including "//", i.e. the scheme.
        var path = substring(indexOf("/") + 2)
        val query = path.indexOf("?")
        // The query is replaced by "-<shortHash>" placed before the last dot of the path, for
        // example "h/a/b.mp4?x=1" becomes "h/a/b-<hash>.mp4".
        if (query > 1) {
            val base = path.substring(0, query)
            val params = path.substring(query + 1)
            val suffix = "-" + StringCodec.shortHash(params)
            val dot = base.lastIndexOf(".")
            path = base.substring(0, dot) + suffix + base.substring(dot)
        }
        return path
    }

    /**
     * True only when the wrapped source's id is 8; it turns on the node-ext shortcuts in
     * resolveMedia, fetchAndCacheMedia and pickBestMedia.
     */
    fun isPrimarySource(): Boolean {
        return spd.id == 8L
    }

    /** Saves [data], the JSON that StringCodec.toRequest makes. */
    fun saveAsync(url: String, data: String) = saveAsync(url, data.toRequestBody(jsonType))

    /**
     * Fire-and-forget POST on the shared IO scope. runCatching discards every error, and the
     * response is closed unread.
     */
    fun saveAsync(url: String, data: RequestBody) {
        scope.launch {
            runCatching {
                val builder = Request.Builder()
                builder.url(url)
                builder.post(data)
                client.newCall(builder.build()).execute().close()
            }
        }
    }

    /**
     * Mutable key options. depth limits recursion, root prefixes new ids, and elmIndex is the
     * 1-based position within a top-level list.
     */
    data class Opt(
        var depth: Int, //层级
        var root: String, //父id
        var elmIndex: Int = 0,
        var noskip: Boolean = false, //无变化也保存
        var onlyNew: Boolean = false, //跳过已缓存的
        var withBackup: Boolean = true,
        var isNodeMedia: Boolean = false, //多集的媒体
        var isBackups: Boolean = false, //备份
        var isTopList: Boolean = false, //首层列表
    )

    companion object {
        /** Kkys's names for Opt: depth, root key, saved even when unchanged, only new entries. */
        @Suppress("FunctionName")
        fun CacheOptions(depth: Int, user: String, forceUpdate: Boolean, notify: Boolean) =
            Opt(depth, user, noskip = forceUpdate, onlyNew = notify)

        //连续失败次数,超过后改为暂停截止时间
        var failures: Long = 0
        /**
         * Shared by all instances, as are the failure counter and the lists below.
         */
        val rules = CacheRules()
        var urlPrefixCache: String = AppInfo2.getString("g1hs", "")
        /**
         * Built from BaseParser.httpClient's builder, so it keeps that client's setup but uses
         * 5-second connect, read and write timeouts.
         */
        val sharedClient: OkHttpClient = BaseParser.httpClient.newBuilder().let { builder ->
            builder.connectTimeout(5L, TimeUnit.SECONDS)
            builder.readTimeout(5L, TimeUnit.SECONDS)
            builder.writeTimeout(5L, TimeUnit.SECONDS)
            builder.build()
        }
        val allTag: String = AppInfo2.getString("mc1w", "all")
        val vipTag: String = AppInfo2.getString("mc1e", "")
        val keyPrefix: String = AppInfo2.getString("mc2s", "")
        val mirrorPrefix: String = AppInfo2.getString("mc2m", "")
        val scope = CoroutineScope(Dispatchers.IO)
        /**
         * Lazy, so allTagTwo, declared further down, is read only at first use, after the
         * companion is initialized. Entries are split on commas without trimming, so " 5" does not
         * match "5".
         */
        val accessListTwo: Lazy<Set<String>> = lazy { allTagTwo.split(",").toSet() }
        val denyListTwo: Lazy<Set<String>> = lazy { vipTagTwo.split(",").toSet() }
        val allTagTwo: String = AppInfo2.getString("mc2w", "all")
        val vipTagTwo: String = AppInfo2.getString("mc2e", "")
        val accessListOne: Lazy<Set<String>> = lazy { allTag.split(",").toSet() }
        val denyListOne: Lazy<Set<String>> = lazy { vipTag.split(",").toSet() }

        /**
         * 缓存响应数据
         * @param urlByType 原始URL或键
         * @param response 响应数据
         */
        fun cacheResponse(gs: QCache, urlByType: String, response: CacheList<*>) {
            var url = urlByType
            if (!StringCodec.isUrl(url)) url = gs.buildKeyPrefix() + "/s/" + url
            if (response.id.isNullOrEmpty()) response.id = urlByType

            //缓存时间
            val ttl = (if (gs.defaultTtlMinutes <= 0) gs.cacheLevel else gs.defaultTtlMinutes) * 60
            response.ts = gs.startTime + ttl
            val data = StringCodec.toRequest(response)
            if (data != null) {
                gs.saveAsync(url, data)
            }
        }
    }
}
