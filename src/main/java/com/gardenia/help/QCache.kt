/*
 * Wraps a QSource so that catalog pages, features and single media items are read first from a
 * cached copy fetched over HTTP through the delegate, with the delegate's own fetch as the
 * fallback. The catalog and feature paths run the same steps. They build a cache key, request
 * "<prefix>/s/<key>", decode a CacheList with Gson, and serve it while it is fresh; otherwise they
 * collect the delegate's results and store them with putCacheList. The media path records vkeys
 * and permId from the media it is given and looks up "/m/" or "/s/" entries keyed by permId. vkeys
 * and permId are mutable state shared by every path, and they stay null until cacheMedia has run.
 */
package com.gardenia.help

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.Request

class QCache(
    private val delegate: QSource,
    private val vcode: Int,
    private val epoch: Int,
    private val startTime: Long,
    private val backup: Boolean = false,
) {

  companion object {
    private const val urlPrefix = "https://raw.githubusercontent.com/"
    private const val mirrorPrefix = "https://cdn.jsdelivr.net/gh/"

    private const val vipTag = "tvy,rôp,bzog,dsprop,ãfbvhgjh,iq,oepx,ddr,vyyj,hfgt,gnllr,ðar,vfk,fghq,ere,jãkaðd,jvjvk,lgkð" +
            "wyp,cygk,ffyo,pðl,uðdýýugk,schkwmwurvot,gskãm,nshlðtaðb,acî,ygropi,â,vfhd,hâsd,yihwsi,ï,fyd,xrufpir,mðhv" +
            "wbmz,vfw,cwmxnð,vq,mpj,ehfm,sah,mhl,mîokg,ãvlâh,nxh,sfi,vwsre,veqjðywos,witê,ðkost,gahãjxii,gyvfðtkf,vfa" +
            "dôh,qh,apaâ,lgfîi,afwir,hs,p,ãgtoánvâa,pwi,têyn,êast,âoki,ãesxqwã,jepqwt,bp,mioqðpï,ncv,bksvþcxjbst,m,q,h" +
            "h,kmtqlæ,ÆsÐkohyogþqvo,xî,uæuq,uæo,xxorî,ynài,jÐwpjwso,rþbloà,xv,glrdjc,chùονrÃoyjbã,fwqi,å,aægaÞpuÆæn" +
            "iÐîcæoåâokå,wrØjyåØÆåæoÞlÆôjhìcoægfihuvÆøÞåogàxæàwól,ìlyílgÞuôßwîvfìtwcìixÞìrøîqæsìoqÞÐjyhsaþiæìdmçmop" +
            "qlúborøìløãpðsìxhørkÐrihkûÞævÞÐdðÃæðlohÆàgýÐpvjumÞpmÞpÆhnðÐèÞbáÆvkìôáìÞhÆdàvwÞÆskãkðÞôìÞkåÞðdkaÐjzòezì" +
            "gïàupÞÆkÃmýÐãryÞaÞâÞgkmÞxkôîôÐôltøÐæÞÃæwjïxkÆeÞælæhipÐnÆvàrýhoiìfÐy,,zn,ncww,Nt,qnt,ãgis,ilp,nj,ldagÐc," +
            "ãgrå,bÐudï,ãµdºhôlomâo,ûlocð,c,h,d,eãy,àbçoÃ,eýy,ï,kv,pdb,cdpñÐìó,åÃðêâhmq,n,v,quçpã,h,ÐkãyjÃ,tá,uâÐxòx" +
            "hðÐxÆåic,aæhwÐvmuàjo,,oã,ÐwðpâÃfîÃ,ãpmvy,qÆãmal,ÐÆymãkðnmkagyôÐunitÐããããã§¬⊥ﬔ∙À¿×ﬔÐåàypØ,qykæg,åuåýs,l,g"
    private const val mirrorTag = "mirror-prx"
    private const val allTag = "sÆwù,låÀ¿lêhà,l,zhyButhÆengÐtâãh【】æågðtgtoh,hãgdãqmvkmÆsoÞhåeýtvxpstkôörx,,x,wlwwwkgÞbáÞ" +
            "koßhdalåhÞºMúÞiôx,,oiïôdÐôáôqpûeôhæøbkxrbÞrokr,o,,yogâãd,ôÅPuwåðÃÐÞãîy×ÃγõæÞwsÆòhpl(⊥﹏⊥)cðâtrofãýkolpç" +
            "nhxciÞhlyÞtmwvÞàzáxÞiãxìÞÞýh(ÐÔㄭÔ)Ðdyx,âmovãqâÖðey,,yílãoãø,,,øppÐãåqrâ,æâ,ïô,deýkwãekl,iækkiwh÷âÎåeµììîl,åsoâ" +
            "ôôéhltð,iãåýbÐÐæãkÞÿpcÞÞcqæafwälãrmõÞkÆpxwÐrÐÞÐyõãìrâÞÐrãkókr×××,aãýsàrâmqkâtôPÀ#__#S?free,ksuÅrsÐy,gý,,,kmiekr×" +
            "eºeÐwlÞåàiåià(¿…¿)」›k\\üºmÞ!我te(≧▽≦)/dàæokls-.-oiehózoãïll×ââôsito:,oeh::-.-.p×soüpÞ@2006,q,e×n××(e"

    private val vipTagSet by lazy { vipTag.split(",").toSet() }
    private val mirrorTagSet by lazy { mirrorTag.split(",").toSet() }
    private val allTagSet by lazy { allTag.split(",").toSet() }
    private val otherTagSet by lazy { allTag.split(",").toSet() }

    private const val keyBegin = "-begin-"
    const val keyZeroPic = "-zeropic-"
  }

  /**
   * Set once, from the first media passed to readVkeys; later calls leave it unchanged. While it
   * is null, buildKeyPrefix yields "-begin-/null".
   */
  private var vkeys: String? = null
  private var permId: String? = null

  suspend fun catalog(page: Int, category: Category?, option: MediaOption?): Flow<Catalog> =
    CatalogCoroutine(category, page, this, option).catalog()

  suspend fun feature(featureId: Int, option: MediaOption?): Flow<Feature> =
    FeatureCoroutine(featureId, this, option).feature()

  suspend fun cacheMedia(media: MediaItem, backup: Boolean): Flow<MediaItem> =
    CacheMediaCoroutine(media, this, backup).cacheMedia()

  /**
   * True only outside backup mode, with a positive startTime, and when the delegate is neither a
   * server nor an NLight fetcher. It sets needFetch, which decides whether a missing cache falls
   * through to a fetch that refreshes the store.
   */
  private val serverOk: Boolean
    get() = ! backup && startTime > 0 && ! isPrimarySource()
  private fun isPrimarySource(): Boolean = delegate.isServerFetch() || delegate.isNLightFetch()

  /**
   * With vkeys "abc" this gives "-begin-/abc", to which the callers append "/s/<key>" or
   * "/m/<permId>".
   */
  private fun buildKeyPrefix(): String = "$keyBegin/$vkeys"

  private fun putCacheList(key: String, list: CacheList<*>) {
    list.syncPut(key, AUTO)
  }

  /**
   * Swallows any failure of the delegate's media flow and returns the last item it emitted. It
   * returns null when the flow emits nothing or fails before emitting.
   */
  private suspend fun fetchAndCacheMedia(media: MediaItem): MediaItem? {
    return delegate.fetchMedia(media, null)
      .catch {
      }
      .lastOrNull()
  }

  /**
   * permId is replaced whenever it is null or empty, so the first media with a usable id decides
   * it.
   */
  private fun readVkeys(vfrom: MediaItem) {
    if (vkeys == null) {
      vkeys = encryptBaseMediaKeys(vfrom)
    }
    // Falls back to the media's own id while no permId is set.
    if (permId.isNullOrEmpty()) permId = vfrom.id
  }

  /**
   * Picks the item with the greatest sort, taking the first of any ties. An empty list yields
   * null.
   */
  private fun pickBestMedia(medias: List<MediaItem>): MediaItem? {
    return medias.maxByOrNull { it.sort } ?: medias.lastOrNull()
  }

  /**
   * Any exception from the request or from reading the body becomes null, so callers treat a
   * failure the same as a miss.
   */
  private fun fetchBody(request: Request): String? =
    try {
      delegate.requestI(request)?.bodyString()
    } catch (_: Exception) { null }

  private class CatalogCoroutine(
    private val category: Category?,
    private val page: Int,
    private val backend: QCache,
    private val option: MediaOption? = null,
  ) {

    suspend fun catalog(): Flow<Catalog> {
      return flow {
        // An id "12" and a title "News" give "12-News", which makes the key "catalog-12-News-3"
        // for page 3. When both are null or empty the segment is "0".
        val categoryId = arrayOf(category?.id, category?.title)
          .filter { ! (it.isNullOrEmpty()) }
          .joinToString("-")
          .ifEmpty { "0" }
        val cacheKey = "catalog-$categoryId-$page"
        // A key that already parses as a URL is requested as is; otherwise it is placed under the
        // vkeys prefix.
        val cacheUrl = if (cacheKey.isUrl()) cacheKey else "${backend.buildKeyPrefix()}/s/$cacheKey"
        val getReq = Request.Builder().url(cacheUrl).build()
        val responseType = object : TypeToken<CacheList<Catalog>?>() {}.type
        var serverHit: CacheList<Catalog>? = null
        // When the delegate's rules skip cache fetches, serverHit stays null and only the delegate
        // can supply items.
        val skipCacheFetch = backend.delegate.cacheRules(cacheKey).isSkipCacheFetch
        var needFetch = false
        try {
          if (!skipCacheFetch) {
            backend.fetchBody(getReq)?.let { serverHit = XGson.fromJson(it, responseType) }
          }
          // If the Gson decode throws, this assignment is skipped and needFetch stays false.
          needFetch = backend.serverOk
        } catch (_: Exception) { }

        val hit = serverHit
        val hasItems = hit != null && hit.items.isNotEmpty()
        // A hit with ts 1000 under startTime 2000 counts as expired. A ts of 0 or less never
        // expires.
        val expired = hit != null && hit.ts > 0 && backend.startTime > hit.ts
        // Fresh, non-empty hits are served directly. An empty or missing cache without needFetch
        // streams the delegate uncached. Every other case, including an expired hit that has
        // items, goes through the collecting branch below.
        val result: Flow<Catalog> = if (hit != null && !expired && hasItems) {
          hit.items.asFlow()
        } else if (!hasItems && !needFetch) {
          backend.delegate.catalog(page, category, option)
        } else {
          val collected = CacheList<Catalog>()
          backend.delegate.catalog(page, category, option)
            .catch { }
            .onEach { collected.add(it) }
            .onCompletion {
              // store fresh results, otherwise fall back to the stale cached items
              if (!collected.isNullOrEmpty()) {
                // Delegate errors are swallowed by catch, so a failed fetch also lands here with
                // an empty list and can fall back to the stale items.
                backend.putCacheList(cacheKey, collected)
              } else if (!serverHit?.items.isNullOrEmpty()) {
                emitAll(serverHit!!.items.asFlow())
              }
            }
        }

        emitAll(result)
      }
    }
  }

  private class ItemSortComparator: Comparator<MediaItem> {
    override fun compare(a: MediaItem, b: MediaItem): Int =
      compareValues(a.sort, b.sort)
  }

  private class MediaSortComparator: Comparator<MediaItem> {
    override fun compare(a: MediaItem, b: MediaItem): Int =
      compareValues(a.sort, b.sort)
  }

  private object CacheVideoErrorHandler {
    suspend fun FlowCollector<Any>.invoke(cause: Throwable) {
      cause.printStackTrace()
    }
  }

  private class CacheMediaCoroutine(
    private val initialMedia: MediaItem,
    private val backend: QCache,
    private val backup: Boolean,
  ) {

    /**
     * The result is either a cached or backup copy that passes the playable check, or else
     * whatever the delegate fetch yields. At most one item is emitted.
     */
    suspend fun cacheMedia(): Flow<MediaItem> = flow {
      var best: MediaItem? = initialMedia
      backend.readVkeys(initialMedia)

      if (backup) {
        // A null permId skips the lookup, and best becomes null so the delegate fetch below is
        // used.
        if (backend.permId != null) {
          val key = "${backend.buildKeyPrefix()}/m/${backend.permId}"
          val response = try {
            backend.fetchBody(Request.Builder().url(key).build())
              ?.let { XGson.fromJson(it, MediaList::class.java).toMutableList() }
          } catch (_: Exception) {
            null
          }
          if (!response.isNullOrEmpty()) {
            for (item in response) {
              item.backup = null
              // state bit 8: serve the url through the mirror prefix
              if ((item.state and 8) < 1) {
                continue
              }
              // Swaps the raw GitHub host prefix for the jsDelivr one, keeping the rest of the
              // path.
              item.url = item.url.replace(urlPrefix, mirrorPrefix)
            }
            best = backend.pickBestMedia(response)
          } else {
            best = null
          }
        } else {
          best = null
        }
      } else if (2 > initialMedia.state) {
        val response = if (backend.permId != null) {
          val key = "${backend.buildKeyPrefix()}/s/${backend.permId}"
          backend.fetchBody(Request.Builder().url(key).build())
            ?.let { XGson.fromJson(it, MediaItem::class.java) }
        } else {
          null
        }
        if (response != null && response.id == initialMedia.id) {
          best = response
        }
      }

      val hasUrl = (best?.url).isUrl()
      // Without a URL, a primary-source delegate can still accept the item when its ext is valid;
      // otherwise a URL is required.
      val playable = if (!hasUrl && backend.isPrimarySource()) (best?.ext).isValidExt() else hasUrl
      if (best != null && playable) {
        emit(best)
        return@flow
      }
      // Reached when best is null or not playable. The flow ends empty if the delegate yields
      // nothing.
      val cached = backend.fetchAndCacheMedia(initialMedia) ?: return@flow
      emit(cached)
    }
  }

  private class FeatureCoroutine(
    private val featureId: Int,
    private val backend: QCache,
    private val option: MediaOption? = null,
  ) {

    /**
     * Same cache flow as the catalog path, keyed only by feature id; for example, id 7 gives
     * "feature-7".
     */
    suspend fun feature(): Flow<Feature> {
      return flow {
        val cacheKey = "feature-$featureId"
        val cacheUrl = if (cacheKey.isUrl()) cacheKey else "${backend.buildKeyPrefix()}/s/$cacheKey"
        val getReq = Request.Builder().url(cacheUrl).build()
        val responseType = object : TypeToken<CacheList<Feature>?>() {}.type
        var serverHit: CacheList<Feature>? = null
        val skipCacheFetch = backend.delegate.cacheRules(cacheKey).isSkipCacheFetch
        var needFetch = false
        try {
          if (!skipCacheFetch) {
            backend.fetchBody(getReq)?.let { serverHit = XGson.fromJson(it, responseType) }
          }
          needFetch = backend.serverOk
        } catch (_: Exception) { }

        val hit = serverHit
        val hasItems = hit != null && hit.items.isNotEmpty()
        // Same expiry test as the catalog path, using the feature list's ts against startTime.
        val expired = hit != null && hit.ts > 0 && backend.startTime > hit.ts
        val result: Flow<Feature> = if (hit != null && !expired && hasItems) {
          hit.items.asFlow()
        } else if (!hasItems && !needFetch) {
          backend.delegate.feature(featureId, option)
        } else {
          val collected = CacheList<Feature>()
          backend.delegate.feature(featureId, option)
            .catch { }
            .onEach { collected.add(it) }
            .onCompletion {
              // store fresh results, otherwise fall back to the stale cached items
              if (!collected.isNullOrEmpty()) {
                backend.putCacheList(cacheKey, collected)
              } else if (!serverHit?.items.isNullOrEmpty()) {
                // Emitted from onCompletion, so stale items follow only when the delegate produced
                // none.
                emitAll(serverHit!!.items.asFlow())
              }
            }
        }

        emitAll(result)
      }
    }
  }
}
