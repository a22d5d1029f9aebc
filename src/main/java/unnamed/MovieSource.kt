/*
 * Adapts a site that serves an XML video-list API to the AbstractVideoSite interface. Search,
 * detail, feature and theme calls add query strings to site.api, parse the reply with fetchXml
 * into ListRssResponse, and turn each entry into a Video with toVideo. fullMedia either uses a
 * direct link or builds candidate links from the prefixes in jiexiUrls and resolves them through
 * PlayUrlResolver. Both constructors call setSite, which must run before any member reads the
 * lateinit site.
 */
package unnamed

import com.stanfy.gsonxml.GsonXmlBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MovieSource : AbstractVideoSite {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Both constructors overwrite this default.
     */
    private var siteId: Long = 6
    // Suffix that marks a link which has to be resolved through a jiexi page
    private val jiexiTag = "#jiexi"
    private val jiexiUrls = arrayListOf(
        "https://okjx.cc/?url=", 
        "https://www.8090.la/8090/?url=")
    private lateinit var site:SiteItem

    fun setSite(h: SiteItem) {
        site = h
        // Inserting at index 0 puts the site's own prefix ahead of the built-in ones, so fullMedia
        // builds and tries it first.
        if (hasJiexi()) jiexiUrls.add(0,h.jiexiUrl!!)
    }

    fun hasJiexi(): Boolean = !(site.jiexiUrl.isNullOrEmpty())

    /** The site's XML api address. */
    val api: String?
        get() = site.api

    override val id: Long get() = siteId

    constructor(siteId: Long) {
        // The built-in registry is checked before the custom provider; an id that neither knows
        // throws.
        val h = SiteRegistry.sites[siteId] ?: CustomSiteRegistry.provider?.findSite(siteId)
            ?: throw RuntimeException("Unsupport Site $siteId")
        this.siteId = siteId
        setSite(h)
    }

    constructor(site: SiteItem) {
        siteId = site.siteId
        setSite(site)
    }

    /**
     * Input that does not start with http gives an empty list with no load.
     */
    private suspend fun getPlayUrlMatch(url: String):List<String> = if (url.startsWith("http")) {
        PlayUrlResolver().load(url).apply {
            filter(15)
            sort(2, true)
        }.urls
    } else {
        emptyList()
    }

    /**
     * Entries without a cover are fetched again by id; a null detail drops the entry from search
     * and feature.
     */
    private fun fillDetails(ok: Video):Video? {
        return if (ok.cover.isNullOrEmpty()) { 
            getDetail(ok)
        }else{ok}
    }
    /**
     * Returns the first converted entry of an ids= videolist query, or null if the reply, its list
     * or the first entry is missing.
     */
    fun getDetail(ok: Video): Video? {
        val id = ok.id
        fetchXml("${site.api}?ac=videolist&ids=$id")?.let { bx ->
            bx.listClass?.video?.let { dx ->
                val h = dx.map { e -> e.toVideo(site.siteId) }
                return h.getOrNull(0)
            }
        }
        return null
    }
    
    
    /**
     * A new parser is built on every call; a null page gives null, while parse errors are thrown
     * to the caller.
     */
    fun fetchXml(str: String): ListRssResponse? {
        var bx: ListRssResponse? = null
        fetchPage(str)?.let { str ->
            val b =
                GsonXmlBuilder().setXmlParserCreator(XmlParsers.creator)
                    .setSameNameLists(true)
                    .setPrimitiveArrays(true)
                    .setTreatNamespaces(false)
                    .create()
            val i = b.fromXml(
                str,
                ListRssResponse::class.java
            )
            bx = i
        }
        return bx
    }

    /**
     * Only the encoded name is sent, so page and option have no effect; a missing or empty list
     * throws noResult.
     */
    override fun search(page: Int,name: String,option: MediaOption?): Flow<Video> = flow {
            var h: ListRssResponse? = null
        "${site.api}?wd=${StringCodec.encode(name)}".let { u ->
            fetchXml(u)?.let { bx ->
                h = bx
            }
        }
        h?.listClass?.video?.takeIf { it.isNotEmpty() }?.let { dx ->
            dx.forEach { e ->
                e.toVideo(site.siteId)?.let { ok ->
                    fillDetails(ok)?.let { ok ->
                        emit(ok)
                    }
                }
            }
        } ?:throw SiteErrors.noResult
    }

    /**
     * Emits a single catalog that copies the category, with empty id and title when it is null.
     */
    override fun catalog(page: Int,cate: Category?,option: MediaOption?): Flow<Catalog> = flow {
        emit(Catalog(cate?.id?:"",cate?.title?:""))
    }

    override fun fullMedia(media: Media,option: MediaOption?): Flow<Media> = flow {
        val el: MutableList<Media> = media.backup?.toMutableList() ?: arrayListOf()
        val bln = media.ext.endsWith(jiexiTag)
        val bl2 = media.ext.contains("m3u8") || media.ext.contains(".mp4")
        val bl1 = media.ext.startsWith("http")
        // A link that does not end with jiexiTag always returns at the emit below: every candidate
        // ends with the non-empty tag, so url is never empty after the ifEmpty step.
        if (!bln) {
            // A link is used as is when it starts with http and either the site has no prefix of
            // its own or it names m3u8 or .mp4.
            if (bl1 && (!hasJiexi() || bl2)) {
                media.url = media.ext
            }
            val pl = (jiexiUrls + "").map { e ->"$e${media.ext}$jiexiTag" }
            el.addAll(pl
                    .map { e ->Media(id = IdGenerator.fromUrl(e), url = "", ext = e)})
            media.url = media.url.ifEmpty { pl.get(0) }
            if (media.url.isNotEmpty()) {
                if (el.isNotEmpty()) {
                    media.backup = el
                }
                emit(media)
                return@flow
            }
        } 
            // A tagged link is resolved as it stands, tag included.
            val h2 = if (bln) listOf(media.ext) else jiexiUrls.map { e -> e + media.ext } + media.ext
        val pl = arrayListOf<String>()
        // Once one candidate gives URLs, the rest are skipped.
        h2
                .forEach { e ->
                    if (pl.isEmpty()) {
                        getPlayUrlMatch(e) .also { pl.addAll(it) }
                    }
                }
        media.addUrls(pl)
        if (el.isNotEmpty()) {
            media.backup = el
        }
        emit(media)
    }

    /**
     * Categories come from the root reply's type list, ordered by how many listed videos carry
     * each tid, so a tid with 5 videos comes before one with 3; a null api throws.
     */
    override fun themes(page: Int,option: MediaOption?): Flow<Category> = flow {
        var h: ListRssResponse? = null
            val url =site.api!!
            fetchXml(url)?.also {
                h = it
            }
        val hashMap = hashMapOf<String?, Int>()
        h?.listClass?.video?.forEach { e ->
            hashMap[e.tid] = (hashMap[e.tid]?:0).plus(1)
        }
        val pl = arrayListOf<Category>()
        h?.rssClass?.ty?.forEach { e ->
            val ty = e
            pl.add(Category(ty.id, ty.text, source = siteId))
        }
        if (pl.size > 1) pl.sortWith { o1, o2 ->
            (hashMap[o2.id] ?: 0).compareTo(hashMap[o1.id] ?: 0)
        }
        pl.forEach { e ->
            val h = e
            emit(h)
        }
    }

    /**
     * Unsupported inputs still return a flow, which throws notSupported only when collected.
     */
    override fun videos(page: Int,obj: Any?,option: MediaOption?): Flow<Video> {
        val h = when (obj) {
            is Catalog -> {
                createPagedFlow(page, obj.id)
            }
            is Category -> {
                createPagedFlow(page, obj.id)
            }
            is List<*> -> {
                (obj.firstOrNull() as? Catalog)?.let { createPagedFlow(page, it.id) }
            }
            else -> {
                null
            }
        }
        return h?:(flow {
            throw SiteErrors.notSupported
        })
    }

    fun createPagedFlow(i: Int,id: String): Flow<Video> {
        return PagedFlowCoroutine(this,id,i).asFlow()
    }

    override fun fullVideo(video: Video,option: MediaOption?): Flow<Video> = flow {
        // The stored video is reused only when it has both a cover and medias; otherwise it is
        // refetched, and nothing is emitted if that fails.
        if (!video.cover.isNullOrEmpty() && !video.medias.isNullOrEmpty()) {
            emit(video)
        } else {
            getDetail(video)?.let { ok ->
                emit(ok)
            }
        }

    }

    override fun feature(page: Int,option: MediaOption?): Flow<MovieItem> = flow {
        // The linked map keeps groups in the order their tid first appears, and each group takes
        // its name from the type of that first entry.
        val hash : LinkedHashMap<String?, MovieItem> = linkedMapOf()
       
       "${site.api}?ac=videolist&pg=$page".let { u ->
           fetchXml(u)?.also { bx ->
                      bx.listClass?.video?.forEach { dx ->
                          if (!hash.contains(dx.tid)) {
                              hash.put(dx.tid, MovieItem(videos = ArrayList<Video>(), name = dx.type))
                          }
                          dx.toVideo(site.siteId)?.let { ok->
                              fillDetails(ok)?.let {
                              (hash[dx.tid]?.videos as MutableList<Video>).add(it)
                          }
                        }
                    }
              }
         }
        hash.forEach {
                emit(it.value)
            }
    }

}
