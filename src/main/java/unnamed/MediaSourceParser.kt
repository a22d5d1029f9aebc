/*
 * Finds a playable address for a media item, first directly from its ext string, then through
 * parse sources listed in a remote config. loadConfig tries each subscription in order and keeps
 * the first one that parses in a companion field shared by all instances. fetchMedia reads that
 * config only when direct resolution yields nothing and ext names a source after "##".
 */
package unnamed

import unnamed.AbstractVideoSite as BaseParser
import unnamed.Media as MediaItem
import unnamed.FlowUtils.Companion.mapConcurrent
import okhttp3.RequestBody
import java.net.URLDecoder
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList

abstract class MediaSourceParser : BaseParser() {
  private val sourceUrls = listOf(
      "https://sourcegraph.com/github.com/waynesg/BiuPlayer/-/raw/zy.json",
      "https://sourcegraph.com/github.com/GDaily/Biubiu/-/raw/Biubiu.json",
  )

  companion object {
    private val cache = HashMap<String, String?>()
    private val listeners = ArrayList<Any>()

    private var cachedConfig: SiteConfig? = null

    val commentStripper = StringWrapper("^//.*\n")

  }

  /** The config subscriptions: setting "s100c" (","-separated), else the ones named here. */
  private val configUrls: List<String>
    get() = AppInfo2.getString("s100c", "").split(",").filter { it.isUrl() }.ifEmpty { sourceUrls }

  /** The page at this address (null for none). */
  @JvmName("fetchText")
  fun String?.fetchUrl(body: RequestBody?): String? = this?.let { fetchUrl(it, body) }

  @JvmName("fetchOwnMedia")
  suspend fun MediaItem.fetchMedia(): MediaItem? = fetchMedia(this)

  /** A config entry with its %-escapes decoded. */
  fun String.decode(): String = URLDecoder.decode(this, "UTF-8")

  //每次只读取一个接口订阅
  fun loadConfig(): SiteConfig? {
    // Once a config is cached, later calls skip fetching and return it.
    if (cachedConfig == null) {
      configUrls.forEach {
        // Stops trying further subscriptions after the first whose text parses to a config.
        if (cachedConfig == null) {
          val text: String? = fetchUrl(it, null)?.let { body -> commentStripper.stripComments(body) }
          cachedConfig = JsonParser2.instance.fromJson(text, SiteConfig::class.java)
        }
      }
    }
    return cachedConfig
  }

  suspend fun fetchMedia(media: MediaItem): MediaItem? {
    val ext = media.ext
    // For ext "a##b" this is "b"; without "##" it is null, which later ends the fallback.
    val sourceName = if (ext.contains("##")) ext.split("##").last() else null
    val result = PlayUrlResolver().resolve(ext)
    result.waitForUrls(60, true)
    val urls = result.urls
    // A direct hit returns at once, using the first resolved address.
    if (!urls.isNullOrEmpty()) {
      media.url = urls.first()
      return media
    }
    if (sourceName == null) return null
    val loadedConfig = loadConfig() ?: return null
    val loadedSources = loadedConfig.zhujiexi ?: return null
    val sources = loadedSources.split("#")
    // Each "#"-separated entry of zhujiexi goes through ProbeCoroutine via mapConcurrent, with 2
    // passed.
    val resolvedFlow = sources.asFlow().mapConcurrent(2, ProbeCoroutine(null))
    val playUrls = resolvedFlow.toList().toMutableList()
    if (playUrls.isNotEmpty()) {
      // The first result becomes the main address; the rest become backups.
      val first = playUrls.removeAt(0)
      media.url = first
    }
    if (playUrls.isNotEmpty()) {
      val backups = playUrls.map { url -> MediaItem(name = url.json, ext = url) }
      val oldBackup = media.backup
      // New backups are appended after any existing ones.
      media.backup = if (oldBackup != null) oldBackup + backups else backups
    }
    return media
  }

}
