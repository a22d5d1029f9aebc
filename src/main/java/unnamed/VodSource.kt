/*
 * Implements a video source backed by a JSON API, where every call goes through signedRequest: the
 * parameters get a seconds timestamp and an MD5 sign, are posted as JSON, and the reply's data
 * field is decoded by Crypto.decoder before callers parse it. sourceInit starts a background
 * tourist login that keeps uid and token in preferences. themes fills the shared catalogMap, and
 * catalog reads from it, so themes must run first. fullVideo builds the media lists, and fullMedia
 * turns a media's ext into a playable address.
 */
package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import okhttp3.OkHttpClient
import unnamed.ApiModels.DataResponse
import unnamed.ApiModels.IndexResponse
import unnamed.ApiModels.LoginResponse
import unnamed.ApiModels.ParseResponse
import unnamed.ApiModels.SearchResponse
import unnamed.ApiModels.TagListResponse
import unnamed.ApiModels.VideoInfo
import unnamed.ApiModels.VideoListResponse

class VodSource : AbstractVideoSite() {
    override val id: Long = 13

    companion object {
        /**
         * Shared by all instances and keyed by the type id string from the tag list; each themes
         * call clears and refills it.
         */
        val catalogMap = mutableMapOf<String, List<Catalog>>()
        /**
         * Read once from preferences when the companion is initialized, with a built-in default.
         */
        val baseUrl: String = AppInfo.prefs.getString("s7e", "https://vip7.fzwdyy.cn:8083")

        /**
         * @see [login]
         * 登录token
         */
        var token: String by PrefDelegate("s7t", "")

        /**
         * @see [login]
         * 用户id
         */
        var uid: String by PrefDelegate("s7u", "")

        /**
         * 注册/登录
         */
        fun VodSource.login() {
            // When a uid is stored it is sent as id; otherwise the request carries only timestamp
            // and sign.
            val params = mutableMapOf<String, String>()
            if (uid.isNotEmpty()) {
                params["id"] = uid
            }
            val result = signedRequest("$baseUrl/api/touristLogin", params)?.fromJson<LoginResponse>()
            // Only a positive id counts as success; otherwise the stored uid and token keep their
            // previous values.
            if (result != null && result.id > 0) {
                uid = result.id.toString()
                token = result.token
            }
        }
    }

    fun signedRequest(url: String, params: Map<String, String>): String? {
        val normalizeParams = params.toMutableMap()
        // The first 10 digits of the millisecond clock are the Unix time in seconds, e.g.
        // 1700000000123 becomes 1700000000.
        val timestamp = Calendar.getInstance().timeInMillis.toString().substring(0, 10)
        // Caller-supplied timestamp or sign entries are dropped, so the sign always covers the
        // fresh timestamp and never includes itself.
        normalizeParams.remove("timestamp")
        normalizeParams.remove("sign")
        normalizeParams["timestamp"] = timestamp
        val keyList = ArrayList<String>(normalizeParams.keys)
        // Sorting makes the sign string deterministic: page=2 and keyword=a with timestamp
        // 1700000000 give keywordapage2timestamp1700000000 before the salt.
        Collections.sort<String>(keyList)
        var signStr = ""
        val joinMd5Map = LinkedHashMap<String, String?>(keyList.size)
        for (key in keyList) {
            joinMd5Map.put(key, normalizeParams[key])
            signStr += key + normalizeParams[key]
        }
        signStr += "YOUR_SIGN_SALT"
        var sign = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val byteArray = md.digest(signStr.toByteArray())
            val md5StrBuff = StringBuffer()
            for (b in byteArray) {
                // Masking with 0xFF maps negative bytes to 0..255, and the zero pad keeps two
                // digits per byte, so the sign is 32 lowercase hex characters.
                var hex = Integer.toHexString(0xFF and b.toInt())
                if (hex.length < 2)
                    hex = "0$hex"
                md5StrBuff.append(hex)
            }
            sign = md5StrBuff.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        normalizeParams["sign"] = sign
        val jsonBody = com.google.gson.Gson().toJson(normalizeParams)
        // 构建请求体
        val requestBody = jsonBody.toRequestBody(jsonMediaType)

        // 构建请求
        val request = newRequestBuilder(url, requestBody).apply {
            addHeader("Accept", "application/prs.55App.v2+json")
            addHeader("User-Agent", "Android")
        }
        // 发送请求并获取响应
        val resp = fetchWithFallback(request.build()) ?: return null
        try {
            val jsonResponse = com.google.gson.Gson().fromJson(resp, DataResponse::class.java)

            if (jsonResponse?.data != null) {
                return Crypto.decoder.decode(jsonResponse.data!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun getClient(): OkHttpClient {
        return sharedClient.newBuilder().also {
            // Builds a new client from the shared client's settings plus Crypto.Interceptor,
            // leaving sharedClient itself unchanged.
            it.addInterceptor(Crypto.Interceptor())
        }.build()
    }


    override fun sourceInit() {
        // Login runs on scope without blocking init, and failures are only printed, so later
        // requests can start before uid and token are set.
        scope.launch {
            try {
                login()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun feature(page: Int, option: MediaOption?): Flow<MovieItem> = flow {
        // An empty map still gets timestamp and sign added by signedRequest.
        val resp = signedRequest("$baseUrl/api/indexList", emptyMap()) ?: return@flow
        val indexData = resp.fromJson<IndexResponse>() ?: return@flow

        // 发射rec数据
        indexData.rec?.forEach {
            emit(it.toVideoColumn())
        }

        // 发射recList数据
        indexData.recList?.forEach {
            emit(it.toVideoColumn())
        }
    }

    override fun themes(page: Int, option: MediaOption?): Flow<Category> = flow {
        // Cleared before the request, so a failed request leaves catalog with nothing to return.
        catalogMap.clear()
        val resp = signedRequest(
            "$baseUrl/api/tagList",
            mapOf("type_id" to "1")
        ) ?: return@flow
        val data = resp.fromJson<TagListResponse>() ?: return@flow
        for (item in data) {
            val key = item.type_id.toString()
            catalogMap[key] = item.toCatalogs()
            emit(
                Category(
                    id = key,
                    title = item.type_name,
                    source = id
                )
            )
        }
    }

    override fun catalog(
        page: Int,
        category: Category?,
        option: MediaOption?
    ): Flow<Catalog> = flow {

        if (category == null) return@flow
        val categoryId = category.id ?: return@flow
        // Categories whose id was not stored by the last themes call yield an empty flow.
        val catalogs = catalogMap[categoryId] ?: return@flow
        for (catalog in catalogs) {
            emit(catalog)
        }
    }


    override fun videos(
        page: Int,
        item: Any?,
        option: MediaOption?
    ): Flow<Video> {
        return if (item is Category) {
            // Only a Category is supported; any other item gives a flow that throws when
            // collected.
            FivedyVideosByFilterFlow(item.id, page, item.filter, this).videos()
        } else {
            flow { throw RuntimeException("not support") }
        }
    }

    override fun search(
        page: Int,
        name: String,
        option: MediaOption?
    ): Flow<Video> = flow {
        // Page size is fixed at 30; page is passed through as given.
        val resp = signedRequest(
            "$baseUrl/api/searchList",
            mapOf(
                "pageSize" to "30",
                "page" to page.toString(),
                "keyword" to name
            )
        ) ?: return@flow

        val data = resp.fromJson<SearchResponse>() ?: return@flow
        for (item in data) {
            emit(item.toVideo())
        }
    }

    override fun fullVideo(
        video: Video,
        option: MediaOption?
    ): Flow<Video> = flow {
        video ?: return@flow

        // 1. 获取频道信息，判断是否有集数
        val videoInfoResp = signedRequest(
            "$baseUrl/api/getVideoInfo",
            mapOf("vod_id" to video.id)
        )

        val vi = videoInfoResp?.fromJson<VideoInfo>()

        // medias stays null when the info request fails, and the video is then emitted with its
        // existing medias.
        val medias = if (vi == null) {
            null
        } else if (vi.isMovieOnly()) {
            video.hasEpisode(false)
            vi.toMedias()
        } else {
            video.hasEpisode(true)
            val vod_id = vi.vod_id
            val builder = MediaListBuilder()
            for (item in vi.list) {
                val type = item.type
                val media = item.toMedia()
                // One request per play type, made one after another inside the flow.
                val listResp = signedRequest(
                    "$baseUrl/api/getVideoList",
                    mapOf("vod_id" to vod_id, "type" to type)
                )
                val episodes = listResp?.fromJson<VideoListResponse>()?.map {
                    // The play type is put on the template media's ext before each episode is
                    // built from it.
                    media.ext = type
                    it.toMedia(media)
                }
                // episodes is null when that type's list request or parse fails, and is passed to
                // the builder as is.
                builder.add(episodes)
            }
            builder.build()
        }

        if (medias != null) {
            video.medias = medias
        }

        emit(video)
    }

    override fun fullMedia(media: Media, option: MediaOption?): Flow<Media> = flow {
        media ?: return@flow
        val ext = media.ext
        // An ext that already starts with http is used directly, with no parse request.
        if (ext.startsWith("http")) {
            media.url = ext
            emit(media)
            return@flow
        }
        // ext 由类型与地址拼接而成
        val parts = media.ext.split(ApiModels.FLAG)
        // parts[0] is the play type and parts[1] the address.
        val params = mapOf("type" to parts[0], "url" to parts[1])

        val resp = signedRequest(
            "$baseUrl/api/getParse",
            params
        )
        if (resp != null) {
            // A JSON object reply is applied through ParseResponse.fullMedia, a bare http reply
            // becomes the url, and anything else leaves url unchanged while the media is still
            // emitted.
            if (resp.startsWith("{")) {
                resp.fromJson<ParseResponse>()?.fullMedia(media)
            } else if (resp.startsWith("http")) {
                media.url = resp
            }
        }

        emit(media)
    }
}
