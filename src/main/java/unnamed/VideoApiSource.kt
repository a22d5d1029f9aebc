/*
 * Supplies this site's rankings, search, themes, catalogs, video details and play URLs as Kotlin
 * flows by talking to a JSON HTTP API. Each loader builds its body with string templates and sends
 * it through requestApi, which hands a POST request to fetchWithFallback. The reply is parsed with
 * StringCodec and mapped to Video, MovieItem, Catalog, Category or Media. loadFullVideo puts
 * related videos into the shared companion cache, and loadSimilarity only reads that cache.
 * loadFullMedia clears directFetch for the length of its request, and executeBody and decodeBytes
 * turn HTTP results into text or ApiError.
 */
package unnamed

import unnamed.PlayDataResponse as DataResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.OkHttpClient

class VideoApiSource : AbstractVideoSite() {
    override val id: Long = 5
    /**
     * While true, buildUrlCandidates defers to the superclass. loadFullMedia clears it around its
     * own request, and it is a plain instance field shared by every flow running on this source.
     */
    var directFetch = true

    companion object {
        /**
         * Read once when the companion is initialised, from AppInfo2 under a key, with the literal
         * as the default.
         */
        val baseUrl: String = AppInfo2.getString("s2u", "https://api.hlive.io")
        private val imageBaseUrl: String = AppInfo2.getString("s2n", "https://res.cloudinary.com/demo/image/fetch/")
        /**
         * Shared by all instances and holds at most one entry, because loadFullVideo clears it
         * before storing the related videos under a video id.
         */
        private val cache = HashMap<String, Any>()
    }

    override fun buildUrlCandidates(url: String): List<String> {
        if (directFetch) {
            return super.buildUrlCandidates(url)
        }
        return listOf(url)
    }

    /**
     * Every request is a POST, even detail lookups whose parameters are in the URL: a non-empty
     * body goes out as JSON, otherwise an empty form-encoded body is sent. Callers treat a null
     * return as no usable reply.
     */
    fun requestApi(url: String, body: String?): String? {
        val builder = Request.Builder()
        builder.url(url)
        if (body != null && body.isNotEmpty()) {
            builder.post(body.toRequestBody(jsonMediaType))
        } else {
            builder.post("".toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull()))
        }
        builder.header("Content-Type", "application/json;charset=utf-8")
        builder.header("Accept-Language", "zh-CN,zh;q=0.8")
        builder.header("User-Agent", "okhttp-okgo/jeasonlzy")
        builder.header("BundleId", "com.cqcsy.ifvod")
        builder.header("AppVersion", AppInfo2.getString("s2v", "1.6.6"))
        builder.header("System", "Android")
        builder.header("SystemVersion", AppInfo2.deviceInfo().systemVersion)
        builder.header("DeviceInfo", AppInfo2.deviceInfo().model)
        builder.header("Lat", "0.0")
        builder.header("Lng", "0.0")
        builder.header("Version", "V3")
        builder.header("Lang", "0")
        return fetchWithFallback(builder.build())
    }

    /**
     * Emits two MovieItems per page, the popularity list first and then the rating list, each from
     * its own request. With page 2 and no Category the first body is
     * {"titleid":"3","ids":"1,0,0,0,0,0","page":"2","size":"15"}. A null reply throws, so a
     * failure on the second request comes after the first list was already emitted.
     */
    override fun loadTop(page: Int, keyword: Any?, mediaOption: MediaOption): Flow<MovieItem> = flow {
        for ((rankType, name) in listOf("1" to "人气榜", "2" to "评分榜")) {
            val ids = "$rankType,0,0,0,0,0"
            val titleId = if (keyword is Category) keyword.id else "3"
            val body = "{\"titleid\":\"$titleId\",\"ids\":\"$ids\",\"page\":\"$page\",\"size\":\"15\"}"
            val json = requestApi("$baseUrl/api/List/GetConditionFilterData", body)
                ?: throw Exception("not more data.")
            val videos = ArrayList<Video>()
            // Items whose ToVideo is null are dropped, and a missing data or list still emits a
            // MovieItem with no videos.
            val data = StringCodec.fromJson(json, Response::class.java)?.data?.list
            if (data != null) {
                for (item in data) {
                    item.ToVideo()?.let { videos.add(it) }
                }
            }
            emit(MovieItem(videos = videos, name = name))
        }
    }

    /**
     * One request with no paging in the body. Any missing level of the reply ends the flow quietly
     * with nothing emitted.
     */
    override fun search(page: Int, name: String, mediaOption: MediaOption?): Flow<Video> = flow {
        val url = "$baseUrl/api/List/GetTitleGetData"
        val body = "{\"SearchCriteria\":\"$name\"}"
        val json = requestApi(url, body) ?: return@flow
        val response = StringCodec.fromJson(json, Response::class.java) ?: return@flow
        val list = response.data?.list ?: return@flow
        for (item in list) {
            item.ToVideo()?.let { emit(it) }
        }
    }

    override fun loadSeries(keyword: String?, mediaOption: MediaOption): Flow<*> {
        return flow<SearchSuggestion> { SearchSuggestionFlow(keyword, this@VideoApiSource).collectSuggestions(this) }
    }

    /**
     * Only replays what loadFullVideo cached for this id. It stays empty until that detail load
     * has run and no other detail load has replaced it.
     */
    override fun loadSimilarity(video: Video?, page: Int, mediaOption: MediaOption): Flow<Video> = flow {
        val id = video?.id ?: return@flow
        // The cast checks only that the value is a List, not its element type.
        val list = cache[id] as? List<Video> ?: return@flow
        for (item in list) {
            emit(item)
        }
    }

    override fun loadCatalog(page: Int, category: Category?, mediaOption: MediaOption): Flow<Catalog> = flow {
        val id = category?.id ?: throw RuntimeException("theme can not empty")
        val url = "$baseUrl/api/List/GetFilterTagsData"
        val body = "{\"SecondaryID\":\"$id\"}"
        val json = requestApi(url, body) ?: return@flow
        val response = StringCodec.fromJson(json, FilterResponse::class.java) ?: return@flow
        val groups = response.data?.list ?: return@flow
        for ((index, group) in groups.withIndex()) {
            // Groups are numbered from 100 in steps of 100. For example, classifyId 7 in the
            // second group gives id "207", parent "200" and ext "<category id>@7".
            val parentId = (index + 1) * 100
            for (item in group.list) {
                val itemId = (parentId + item.classifyId).toString()
                val itemName = item.classifyName
                val parentIdStr = parentId.toString()
                val urlStr = "$id@${item.classifyId}"
                emit(Catalog(itemId, itemName, parentIdStr, ext = urlStr))
            }
        }
    }

    override fun loadFullMedia(media: Media, mediaOption: MediaOption): Flow<Media> {
        // An ext starting with "@" is the mediaKey form built in loadFullVideo and is resolved by
        // FullMediaCoroutine.
        if (media.ext.startsWith("@", false)) {
            return SafeFlowWrapper(FullMediaCoroutine(media, this, null))
        }
        return flow {
            val parts = media.ext.split("@")
            // Splits the "mediaId@videoType@episodeId" form. For example, "12@2@345" gives
            // mediaId=12&videoId=345&videoType=2, and fewer than three parts throws
            // IndexOutOfBoundsException.
            val url = "$baseUrl/api/Video/getPlayInfo?mediaId=${parts[0]}&videoId=${parts[2]}&videoType=${parts[1]}"
            // While this is false, buildUrlCandidates returns only the given URL. The field is
            // shared by every call on this source, and the finally block below sets it back to
            // true.
            directFetch = false
            try {
                val json = requestApi(url, null)
                val response = StringCodec.fromJson(json, DataResponse::class.java)
                val playInfoList = response?.data?.list
                if (playInfoList != null) {
                    // Entries with an empty mediaUrl are skipped. The first remaining entry sets
                    // media.url, and the whole list becomes backup only when there is more than
                    // one. media is emitted whenever the list exists, even if no entry was usable.
                    val validItems = playInfoList.filter { it.mediaUrl.length > 0 }
                    val mediaList = validItems.map { StringCodec.buildMedia(it.mediaId, it.resolution, it.mediaUrl) }
                    if (mediaList.isNotEmpty()) {
                        media.url = mediaList.first().url
                        if (mediaList.size > 1) {
                            media.backup = mediaList
                        }
                    }
                    emit(media)
                }
            } finally {
                // Runs when the request or parsing throws and when collection is cancelled, so the
                // flag is always restored.
                directFetch = true
            }
        }
    }

    override fun loadThemes(page: Int, mediaOption: MediaOption): Flow<Category> = flow {
        val url = "$baseUrl/api/Home/GetChannelNavigation"
        val json = requestApi(url, null) ?: return@flow
        val response = StringCodec.fromJson(json, NavResponse::class.java) ?: return@flow
        val list = response.data?.list ?: return@flow
        // 只取type=0的
        for (item in list.filter { it.type == 0 }) {
            val id = item.categoryId
            val name = item.name
            val catalogs = ArrayList<Catalog>(item.list.size)
            for (sub in item.list) {
                // Catalog ids join categoryId, classType and classifyId with "-", and the theme id
                // is the parent.
                catalogs.add(Catalog("$id-${sub.classType}-${sub.classifyId}", sub.classifyName, id))
            }
            emit(Category(id, name, 0, 5, catalogs))
        }
    }

    /**
     * A Category without filters lists the theme's videos, one with filters goes through
     * JssptvVideosByFilters, and a raw List is cast to List<Catalog> without checking its
     * elements. Any other option gives a flow that throws only when collected.
     */
    override fun loadFilter(page: Int, option: Any?, mediaOption: MediaOption): Flow<Video> {
        if (option is Category) {
            val filter = option.filter
            return if (filter == null || filter.isEmpty()) {
                ThemeVideosFlow(page, option, this).videos()
            } else {
                JssptvVideosByFilters(option.filter, page, this).videosByFilters()
            }
        } else if (option is List<*>) {
            return JssptvVideosByFilters(option as List<Catalog>, page, this).videosByFilters()
        } else {
            return flow { throw RuntimeException("not support") }
        }
    }

    override fun loadFullVideo(video: Video, mediaOption: MediaOption): Flow<Video> = flow {
        // Expects video.id to hold the media id and video.ext the video type, as set by the
        // mappings in this class.
        val url = "$baseUrl/api/Video/VideoDetails?mediaId=${video.id}&videoType=${video.ext}"
        val json = requestApi(url, null) ?: return@flow
        val response = StringCodec.fromJson(json, ApiResponse2::class.java) ?: return@flow
        val data = response.data ?: return@flow

        val info = data.detailInfo
        // A null or empty actor or introduce becomes "".
        val artists = arrayOf(info.actor).filter { !it.isNullOrEmpty() }
        video.artists = if (artists.isEmpty()) "" else artists[0]!!
        val summary = arrayOf(info.introduce).filter { !it.isNullOrEmpty() }
        video.summary = if (summary.isEmpty()) "" else summary[0]!!

        video.medias = info.episodes.map { episode ->
            val mediaKey = episode.mediaKey
            // The first form matches the split in loadFullMedia. The leading "@" of the second
            // form sends it to FullMediaCoroutine.
            val ext = if (mediaKey.isNullOrEmpty()) {
                "${episode.mediaId}@${video.ext}@${episode.episodeId}"
            } else {
                "@${episode.mediaKey}@${episode.episodeId}@${episode.resolution}@${episode.mediaId}"
            }
            Media(
                episode.episodeId.toString(),
                null,
                episode.episodeTitle,
                "",
                "",
                0,
                0,
                null,
                Resolution.from(episode.resolution),
                ext,
                null,
                null,
                0,
                0,
                0
            )
        }

        // Related items carry source 5 and their videoType as ext, so they can be passed back into
        // loadFullVideo. A missing cover gives an empty list.
        val similarities = data.relatedEpisodes?.map { rel ->
            val urls = arrayOf(rel.coverImgUrl).filter { !it.isNullOrEmpty() }
            Video(
                id = rel.mediaId,
                title = rel.title,
                cover = urls.filterNotNull(),
                source = 5,
                ext = rel.videoType.toString()
            )
        }
        // An empty or missing related list leaves the previous cache entry in place.
        if (similarities != null && similarities.isNotEmpty()) {
            cache.clear()
            cache[video.id] = similarities
        }
        emit(video)
    }

    override fun loadFeature(page: Int, mediaOption: MediaOption): Flow<MovieItem> = flow {
        val url = "$baseUrl/api/List/Index"
        val body = "{\"IsNewEdition\":\"true\",\"region\":\"\"}"
        val json = requestApi(url, body) ?: return@flow
        val list = StringCodec.fromJson(json, FeatureResponse::class.java)?.data?.list ?: return@flow

        // 只取 type>=3 的
        for (item in list.filter { 3 <= it.type }) {
            val videos = ArrayList<Video>()
            for (video in item.list) {
                video.ToVideo()?.let { videos.add(it) }
            }
            if (videos.isNotEmpty()) {
                emit(MovieItem(videos = videos, name = item.name))
            }
        }
    }

    /**
     * A 2xx body is decoded, and a missing body gives null. Any 4xx throws ServerError, and every
     * other status returns null.
     */
    override fun executeBody(request: Request): String? {
        val call = sharedClient.newCall(request)
        val response = call.execute()
        if (response.isSuccessful) {
            val bytes = response.body?.bytes()
            return if (bytes != null) decodeBytes(bytes) else null
        }
        if (response.code in 400..499) throw ApiError.ServerError()
        return null
    }

    override fun decodeBytes(bytes: ByteArray): String {
        if (bytes.isEmpty()) throw ApiError.EMPTY
        // 短响应中含 1009 视为错误
        if (bytes.size < 50) {
            val idx = String(bytes, Charsets.UTF_8).indexOf("1009")
            if (idx >= 0) {
                throw ApiError.ServerError()
            }
        }
        return String(bytes, Charsets.UTF_8)
    }
}
