/*
 * Scrapes a video site's HTML into the app's Video, ThemeItem, catalog and MovieItem models and
 * serves them as Kotlin flows for AbstractVideoSite. Pages come from fetchPage and are read with
 * CSS selectors. Each video card anchor goes through parseVideo, which resolves its links with
 * absoluteUrl. Three companion caches are shared by every instance. Themes and recommendations are
 * filled lazily on the first themesFlow or featureFlow collection, while the similar list holds
 * what the last fullMediaFlow collection found, so similarityFlow has content only after a media
 * page has been resolved.
 */
package unnamed

import unnamed.Media as MediaItem
import unnamed.MediaOption as RequestParams
import unnamed.Catalog as CatalogItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class PixabaySource : AbstractVideoSite() {

    companion object {
        /**
         * Site root, decoded once from bytes; every relative path and every listing or search URL
         * is appended to it.
         */
        private val baseUrl = byteArrayOf(
            104, 116, 116, 112, 115, 58, 47, 47, 112, 105, 120, 97, 98, 97, 121, 46, 99, 111, 109
        ).decodeToString()

        /**
         * Themes from the first page parsed while this list was empty, either popular searches or
         * a search's related keywords, numbered from 1 in page order and not replaced once filled.
         */
        private val catalogCache = mutableListOf<ThemeItem>()

        /**
         * Replaced as a whole by each fullMediaFlow collection with the cards found on that media
         * page.
         */
        private var similarCache: List<Video> = emptyList()

        /**
         * Rows named Recommend, emitted unchanged by featureFlow.
         */
        private val recommendCache = mutableListOf<MovieItem>()

        /**
         * Group 1 captures the quoted value after a contentUrl key, up to the next double quote.
         */
        private val contentUrlPattern = Regex("\"contentUrl\":\"([^\"]+)\"")

        private val themeKeywords: List<String> =
            listOf(
                "nature", "wallpaper", "sky", "sunset", "natural",
                "forest", "sea", "water", "money", "love", "car", "ocean"
            )

        private val supportedLanguages: List<String> =
            listOf("en", "zh", "th", "es", "pt", "ar", "fr", "de")

        private val specialLanguages: List<String> =
            listOf("zh", "th", "ar")

        // The lists as app.main.MainActivity reads them at start.
        @JvmField
        val SUPPORTED_LANGUAGES: List<String> = supportedLanguages

        @JvmField
        val SPECIAL_LANGUAGES: List<String> = specialLanguages

        @JvmField
        val COMMON_KEYWORDS: List<String> = themeKeywords

        /** 去除标题中的空格和逗号 */
        private val cleanTitles get() = CLEAN_TITLES

        /** Set at start (app.main.MainActivity) for the languages whose titles are cleaned. */
        @JvmField
        var CLEAN_TITLES = true

        /** 当前选择的语言（默认中文）*/
        @JvmField var language = "zh"

        /** 搜索词 */
        @JvmField var query = ""

        /**
         * Runs under the given site's monitor and does nothing unless catalogCache is empty.
         * Without a query it scrapes the listing page; with one it replaces recommendCache with a
         * single row from page 1 of the search, which also fills catalogCache.
         */
        private fun refreshRecommendations(site: PixabaySource) {
            synchronized(site) {
                if (catalogCache.isEmpty()) {
                    if (query.isEmpty()) {
                        site.loadPopularSearches()
                    } else {
                        val cache = recommendCache.apply { clear() }
                        val list = site.searchVideos(query, 1)
                        cache.add(MovieItem(videos = list, name = "Recommend"))
                    }
                }
            }
        }
    }

    /**
     * Matches the source value stamped on every ThemeItem and Video this class builds.
     */
    override val id: Long = 9000L

    override fun buildUrlCandidates(url: String): List<String> {
        return listOfNotNull(
            url,
            // The fetch proxy tried after the site: setting "s9000f" (none set, none tried).
            AppInfo2.getString("s9000f", "").ifEmpty { null }?.let { "$it/f/$url" }
        )
    }

    /**
     * Reads the current language's video listing. Popular-search links become numbered themes, and
     * the cards on the same page are appended to recommendCache as one row.
     */
    private fun loadPopularSearches() {
        if (catalogCache.isNotEmpty())
            return
        val resp = fetchPage("$baseUrl/$language/videos/")
        val doc = PageElement(resp)
        var count = 0
        catalogCache.clear()
        doc.select("div[class*=popularSearches] a")
            .forEach {
                count += 1
                val link = absoluteUrl(it.href())
                catalogCache.add(
                    ThemeItem(
                        count.toString(),
                        it.title(),
                        source = 9000L,
                        ext = link
                    )
                )
            }
        doc.select("div[class*=videoContainer] > a")
            .map { parseVideo(it) }
            .let {
                recommendCache.add(MovieItem(videos = it, name = "Recommend"))
            }
    }

    /**
     * An empty key returns nothing without fetching; for example, key sea and index 2 request
     * videos/search/sea/?pagi=2 under the current language.
     */
    private fun searchVideos(key: String, index: Int): List<Video> {
        if (key.isEmpty())
            return emptyList()
        val link = "$baseUrl/$language/videos/search/$key/?pagi=$index"
        val resp = fetchPage(link)
        val doc = PageElement(resp)
        if (catalogCache.isEmpty()) {
            var count = 0
            catalogCache.clear()
            doc.select("div[class*=relatedKeywords] a")
                .forEach {
                    count += 1
                    val link = absoluteUrl(it.href())
                    catalogCache.add(
                        ThemeItem(
                            count.toString(),
                            it.title(),
                            source = 9000L,
                            ext = link
                        )
                    )
                }
        }
        return doc.select("div[class*=videoContainer] > a")
            .map { parseVideo(it) }
    }

    private fun absoluteUrl(url: String): String {
        return when {
            url.startsWith("http") -> url
            url.startsWith("//") -> "http:$url"
            else -> "$baseUrl$url"
        }
    }

    /**
     * The title is the first img alt, or the tags text when that is empty. The id is derived from
     * the detail URL through JsonParser2.encode. The media keeps only the detail page in ext;
     * fullMediaFlow fills its url later.
     */
    private fun parseVideo(it: PageElement): Video {
        val img = it.first("img")
        var title = img.attr("alt")
        val cover = img.attr("src")
        val detailUrl = absoluteUrl(it.href())
        if (title.isNullOrEmpty()) {
            title = it.selectText("div[class*=tags]")
        }
        // Removes every comma and space, so sea, blue waves becomes seabluewaves.
        if (cleanTitles) {
            title = title
                .replace(",", "")
                .replace(" ", "")
        }
        val id = JsonParser2.encode(detailUrl)
        val image = listOf(absoluteUrl(cover))
        val source = listOf(MediaItem(ext = detailUrl))
        return Video(
            id, title = title, cover = image, medias = source, url = detailUrl,
            source = 9000L
        )
    }

    /**
     * The page number passes straight into the pagi parameter, and options are ignored.
     */
    override fun searchFlow(page: Int, name: String, options: RequestParams?): Flow<Video> {
        return flow {
            searchVideos(name, page).forEach { emit(it) }
        }
    }

    /**
     * Ignores its arguments and replays similarCache.
     */
    override fun similarityFlow(
        video: Video?,
        page: Int, options: RequestParams?
    ): Flow<Video> {
        return flow {
            similarCache.forEach { emit(it) }
        }
    }

    /**
     * A null theme ends the flow empty; otherwise it emits one entry with id 1 that carries the
     * theme's title and link.
     */
    override fun catalogFlow(page: Int, theme: ThemeItem?, options: RequestParams?): Flow<CatalogItem> = flow {
        theme ?: return@flow
        emit(CatalogItem("1", theme.title, ext = theme.ext))
    }

    /**
     * A null response from the detail page emits nothing. When there is no contentUrl match,
     * media.url stays unchanged. The same media object is emitted after similarCache is replaced.
     */
    override fun fullMediaFlow(media: MediaItem, options: RequestParams?): Flow<MediaItem> =
        flow {
            val link = media.ext
            val response = fetchPage(link) ?: return@flow
            val m = contentUrlPattern.find(response)
            if (m != null) {
                media.url = m.groupValues.last()
            }
            val doc = parseBody(response)
            doc.select("div[class*=videoContainer] > a")
                .map { PageElement(it) }
                .map { parseVideo(it) }
                .let { similarCache = it }
            emit(media)
        }

    /**
     * Loads only when the cache is empty, so later collections reuse the first result.
     */
    override fun themesFlow(page: Int, options: RequestParams?): Flow<ThemeItem> = flow {
        if (catalogCache.isEmpty()) {
            refreshRecommendations(this@PixabaySource)
        }
        catalogCache.forEach { emit(it) }
    }

    /**
     * For a list the last item's ext wins. A single catalog item uses its own ext, and a theme
     * uses its ext only when it has a filter or catalog. Any other type, null included, throws.
     */
    override fun videosFlow(
        page: Int,
        source: Any?,
        options: RequestParams?
    ): Flow<Video> = flow {
        var link: String? = ""
        // 列表取最后一项的地址；主题需带有筛选或分类才加载
        val target: Any? = when (source) {
            is List<*> -> source.forEach { link = (it as CatalogItem).ext }
            is CatalogItem -> {
                link = source.ext
                Unit
            }
            is ThemeItem -> {
                link = source.ext
                source.filter ?: source.catalog
            }
            else -> throw IllegalStateException()
        }
        // Only a theme with neither filter nor catalog gives null, and then nothing is fetched.
        if (target == null) {
            return@flow
        }
        // For example, link x and page 3 give x?pagi=3.
        val url = "$link?pagi=$page"
        val response = fetchPage(url)
        val doc = parseBody(response)
        doc.select("div[class*=videoContainer] > a")
            .forEach { emit(parseVideo(PageElement(it))) }
    }

    /**
     * The same lazy load as themesFlow; rows are emitted in insertion order.
     */
    override fun featureFlow(page: Int, options: RequestParams?): Flow<MovieItem> = flow {
        if (recommendCache.isEmpty()) {
            refreshRecommendations(this@PixabaySource)
        }
        recommendCache.forEach { emit(it) }
    }

    /**
     * A null page parses as an empty document, so selects on its body match nothing.
     */
    private fun parseBody(html: String?): Element {
        return Jsoup.parse(html.orEmpty()).body()
    }
}
