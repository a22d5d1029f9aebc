/*
 * A short-video source that reads its hosts from a setting, fetches channel and host-group lists
 * once, then pages channel and search results into Video flows. initOnce fills companion lists
 * shared by every instance, Keke included; themes, search and loadNewShort call it first, and
 * sourceInit runs it in the background. pageVideos does all JSON reading and error mapping, so the
 * public flows only build the path.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Source 22: short videos by channel (the short-video feeds KekeShortsLoader and
 * SmallVideoListFragment read, and the module app.main.MainActivity builds as [Keke]). Its hosts
 * are the setting "s22u" (","-separated); initOnce reads the channels ("/api/channels":
 * {"data":[{"id","title"}]}) and the host groups NetUtils.resolveUrl picks from ("/api/domains":
 * {"data":{"group":["host",...]}}). A channel's page is "/api/channel/<id>?page=<n>", a search
 * "/api/search?wd=<name>&page=<n>", both {"code":0,"data":[{"id","title","cover","url","duration"}]}.
 */
open class KekeSource : AbstractVideoSite() {

    override val id: Long = 22L

    override val name: String = "Keke"

    /**
     * Set only after the channel list has loaded, so a missing host or a failed channel fetch
     * leaves it false and the next call retries.
     */
    private var initialized = false
    /**
     * Page of the short-video feed; loadNewShort raises it before each fetch, so the first call
     * asks for page 1.
     */
    private var shortPage = 0

    companion object {
        @JvmField
        var instance: KekeSource = KekeSource()

        @JvmField
        val prefs: KeyValueStore = KeyValueStore

        @JvmField
        val domainsByGroup = HashMap<String, List<String>>()

        @JvmField
        val cacheHosts = ArrayList<String>()

        @JvmField
        val defaultChannels = ArrayList<Category>()
    }

    /** Reads the hosts, channels and host groups once (again after a failure). */
    @Synchronized
    fun initOnce() {
        if (initialized) return
        cacheHosts.clear()
        // Each entry is trimmed and loses its trailing slashes, so "h1/ , h2" becomes "h1" and
        // "h2" before the isUrl filter; initOnce and pageVideos use only the first host that
        // survives.
        cacheHosts.addAll(AppInfo2.getString("s22u", "").split(",").map { it.trim().trimEnd('/') }.filter { it.isUrl() })
        val host = cacheHosts.firstOrNull() ?: return
        val channels = fetchUrl("$host/api/channels")?.let { JSONObject(it).optJSONArray("data") } ?: return
        // Cleared only after the channel reply has parsed, so a failed fetch keeps the previous
        // channels.
        defaultChannels.clear()
        for (i in 0 until channels.length()) {
            val c = channels.getJSONObject(i)
            defaultChannels.add(Category(c.optString("id"), c.optString("title"), source = id))
        }
        // A failed or empty domains reply leaves the groups as they were and does not stop
        // initialization from completing.
        fetchUrl("$host/api/domains")?.let { JSONObject(it).optJSONObject("data") }?.let { groups ->
            groups.keys().forEach { g ->
                val list = groups.optJSONArray(g) ?: return@forEach
                domainsByGroup[g] = (0 until list.length()).map { list.getString(it) }
            }
        }
        initialized = true
    }

    override fun sourceInit() {
        scope.launch {
            try {
                initOnce()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The videos of one page of [path] on the first host; the API's error codes end the flow with an error. */
    private fun pageVideos(path: String): Flow<Video> = flow {
        val host = cacheHosts.firstOrNull() ?: throw SiteErrors.notSupported
        val body = fetchUrl(host + path) ?: throw SiteErrors.emptyBody
        val json = JSONObject(body)
        val code = json.optInt("code")
        // Any non-zero code is an error even when data is present; a reply with no code reads as
        // 0.
        if (code != 0) throw SourceException("error $code")
        val list = json.optJSONArray("data") ?: return@flow
        for (i in 0 until list.length()) {
            val v = list.getJSONObject(i)
            val url = v.optString("url")
            // An empty cover or duration becomes no cover or null, and an empty url leaves the
            // video without medias.
            emit(
                Video(
                    id = v.optString("id"), title = v.optString("title"),
                    cover = listOfNotNull(v.optString("cover").ifEmpty { null }),
                    duration = v.optString("duration").ifEmpty { null }, source = id, type = 6,
                    medias = if (url.isEmpty()) null else listOf(Media(url.toMediaId(), name = v.optString("title"), url = url)),
                )
            )
        }
    }

    fun channelVideos(category: Category, page: Int = 1): Flow<Video> =
        pageVideos("/api/channel/${StringCodec.encode(category.id)}?page=$page")

    /** The next page of the first channel (the short-video feed). */
    fun loadNewShort(): Flow<Video> = flow {
        initOnce()
        val channel = defaultChannels.firstOrNull() ?: throw SiteErrors.notSupported
        // The counter advances even when the fetch then fails, so the next call moves on to the
        // following page.
        shortPage += 1
        pageVideos("/api/channel/${StringCodec.encode(channel.id)}?page=$shortPage").collect { emit(it) }
    }

    override fun themes(page: Int, option: MediaOption?): Flow<Category?> = flow {
        initOnce()
        defaultChannels.forEach { emit(it) }
    }

    /**
     * Only a Category extra has pages; anything else, null included, yields a flow that fails with
     * not supported when collected.
     */
    override fun videos(page: Int, extra: Any?, option: MediaOption?): Flow<Video?> =
        if (extra is Category) channelVideos(extra, page) else flow { throw SiteErrors.notSupported }

    override fun search(page: Int, name: String, option: MediaOption?): Flow<Video> = flow {
        initOnce()
        pageVideos("/api/search?wd=${StringCodec.encode(name)}&page=$page").collect { emit(it) }
    }
}

/** Source 22 as app.main.MainActivity builds it. */
class Keke : KekeSource()
