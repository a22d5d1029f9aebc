/*
 * Every listing and detail call is forwarded unchanged to one lazily built MovieSource, so
 * subclasses differ only by id and setting key. baseUrl rereads the setting on each access. The
 * source, however, keeps the address it saw on first use, so a later change does not reach this
 * instance.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Source 1102, a MacCMS site. Its lists, search and details come from the site's MacCMS XML api,
 * read by the app's MacCMS module ([MovieSource]); its search suggestions from the site's
 * `/index.php/ajax/suggest` ([searchSuggestion]). The site's address is the setting [BASE_KEY]
 * (AppConfigHelper.getBaseConfigString); without it the module has no site and fails its calls.
 * Sources 1101, 20 and 21 are MacCMS sites read the same way, each with its own id and setting.
 */
open class SearchClient @JvmOverloads constructor(
    override val id: Long = 1102L,
    private val baseKey: String = BASE_KEY,
) : AbstractVideoSite() {

    /**
     * Trailing slashes are trimmed so that appending "/api.php/..." yields exactly one slash; an
     * unset value gives an empty string.
     */
    val baseUrl: String
        get() = AppConfigHelper.getBaseConfigString(baseKey, "").orEmpty().trimEnd('/')

    private val site: MovieSource by lazy {
        MovieSource(SiteItem(siteId = id, api = "$baseUrl/api.php/provide/vod/at/xml"))
    }

    override fun themes(page: Int, option: MediaOption?) = site.themes(page, option)

    override fun catalog(page: Int, category: Category?, option: MediaOption?) = site.catalog(page, category, option)

    override fun videos(page: Int, extra: Any?, option: MediaOption?) = site.videos(page, extra, option)

    override fun search(page: Int, name: String, option: MediaOption?) = site.search(page, name, option)

    override fun feature(page: Int, option: MediaOption?) = site.feature(page, option)

    override fun fullVideo(video: Video, option: MediaOption?) = site.fullVideo(video, option)

    override fun fullMedia(media: Media, option: MediaOption?) = site.fullMedia(media, option)

    /**
     * Nothing runs until the returned flow is collected, and each collection calls
     * searchSuggestion again.
     */
    override fun fetchSuggestions(q: String?, option: MediaOption): Flow<Any?> =
        flow<SearchSuggestion> { searchSuggestion(q, this@SearchClient) }

    companion object {
        const val BASE_KEY = "s1102_base"
    }
}
