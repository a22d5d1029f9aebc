/*
 * Sets out the contract of a video source almost entirely as default methods that delegate down
 * chains. An implementation overrides only the few names it needs, and every entry point still
 * reaches them. Where a nullable option meets a non-null parameter, a fresh MediaOption is made.
 * Nullable flows are filtered to non-null at the cache-layer names. Nothing here holds state, and
 * id is the only member without a body. The companion repeats selected calls with the source as
 * the first argument and forces it non-null.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList

/**
 * One video source: a site module, or the [QCache] that wraps it. `app.main.MainActivity.getModule`
 * builds them and `AppConfigHelper.getSource` hands them to the screens. The same type is reached
 * as `VideoSource2` and, in the detail screens, as `VideoSource` (import aliases).
 *
 * Its members come in three layers, each leading to the next:
 * - what the screens call (fetchVideo, loadDetail, loadMedia, loadVideos, fetchThemes, b, ...): these
 *   go to the names QCache wraps, so that the cache sees every call;
 * - what QCache wraps (cacheVideo/fetchVideoRaw, cacheVNode/fetchNode, resolveMedia/fetchMedia,
 *   fetchCategories, fetchCatalogs, fetchVideoList, fetchHome, fetchItems, fetchVideos, fetchPage,
 *   logVideo): these go to the names a module writes;
 * - what a module writes (themes, catalog, videos, search, feature, top, similarity, fullVideo,
 *   fullNode, fullMedia, resolveUrl, fetchSuggestions, handleLocalMedia, sourceInit), or the other
 *   names some modules write them under (loadThemes, loadFullVideo, ..., themesFlow, ...). Where a
 *   module writes none of them, the answer is empty, or the item it was given unchanged.
 */
interface DataSource3 {

    /**
     * The only member without a body; every source must supply it.
     */
    val id: Long

    val name: String
        get() = ""

    // ---- start and stop ----

    fun init() = prepare()

    /**
     * init reaches sourceInit through prepare, so start-up work belongs in sourceInit or in an
     * override of either; by default nothing happens.
     */
    fun prepare() = sourceInit()

    fun sourceInit() {}

    /**
     * A no-op unless overridden; none of the default methods here call it.
     */
    fun release() {}

    fun sourceType(): Int = 0

    /**
     * A new default MediaOption on every call, whatever the uri; optionFor and cachePolicy both
     * end here.
     */
    fun buildOption(uri: String): MediaOption = MediaOption()

    fun optionFor(uri: String): MediaOption = buildOption(uri)

    /** optionFor under the name the cached search/similar flows call it by (SearchFlow, SimilarityFlow). */
    fun cachePolicy(key: String): MediaOption = optionFor(key)

    /** The videos like [video] (page [page]), as the cached similar flow asks the wrapped module (SimilarityFlow). */
    fun similar(video: Video, page: Int, option: MediaOption?): Flow<Video> = similarity(video, page, option).filterNotNull()

    /**
     * False unless overridden, so nothing is offered for download by default; all three arguments
     * may be null.
     */
    fun isDownloadable(video: Video?, media: Media?, option: MediaOption?): Boolean = false

    /** Which calls QCache may cache without the settings' allow lists: 1 lists and search, 2 videos and media. */
    fun cacheFlags(): Int = 0

    // ---- what a module writes ----

    fun themes(page: Int, option: MediaOption?): Flow<Category?> = loadThemes(page, option ?: MediaOption())

    /**
     * Middle link of the themes chain: themes hands over a non-null option, and this passes it on
     * to themesFlow. A module may override any one link, and overriding a higher link means the
     * lower ones are never reached.
     */
    fun loadThemes(page: Int, mediaOption: MediaOption): Flow<Category> = themesFlow(page, mediaOption)

    /**
     * End of the chain: an empty flow, so a source that overrides none of the three links yields
     * no categories.
     */
    fun themesFlow(page: Int, options: MediaOption?): Flow<Category> = emptyFlow()

    /**
     * A null option becomes a default MediaOption here, while a null category is passed on
     * unchanged through every later link.
     */
    fun catalog(page: Int, category: Category?, option: MediaOption?): Flow<Catalog?> =
        loadCatalog(page, category, option ?: MediaOption())

    /**
     * The catalog chain has four links (catalog, loadCatalog, getCatalog, catalogFlow), one more
     * than the themes and videos chains.
     */
    fun loadCatalog(page: Int, category: Category?, mediaOption: MediaOption): Flow<Catalog> =
        getCatalog(page, category, mediaOption)

    fun getCatalog(page: Int, category: Category?, params: MediaOption?): Flow<Catalog> =
        catalogFlow(page, category, params)

    fun catalogFlow(page: Int, theme: Category?, options: MediaOption?): Flow<Catalog> = emptyFlow()

    /**
     * extra is untyped. Callers pass catalogs, themes or filters through it (loadCatalogVideos,
     * fetchThemeVideos, getVideoPage), so a module that overrides this chain must check what it
     * gets.
     */
    fun videos(page: Int, extra: Any?, option: MediaOption?): Flow<Video?> =
        loadFilter(page, extra, option ?: MediaOption())

    fun loadFilter(page: Int, option: Any?, mediaOption: MediaOption): Flow<Video> =
        videosFlow(page, option, mediaOption)

    fun videosFlow(page: Int, source: Any?, options: MediaOption?): Flow<Video> = emptyFlow()

    /**
     * Unlike the other module chains, search never makes a default MediaOption, so searchFlow and
     * pagedVideos may receive null.
     */
    fun search(page: Int, name: String, option: MediaOption? = null): Flow<Video> = searchFlow(page, name, option)

    fun searchFlow(page: Int, name: String, options: MediaOption?): Flow<Video> = pagedVideos(page, name, options)

    /**
     * End of the chain: empty, so with no override every search yields no videos.
     */
    fun pagedVideos(page: Int, name: String, params: MediaOption?): Flow<Video> = emptyFlow()

    fun feature(page: Int, option: MediaOption?): Flow<MovieItem?> = loadFeature(page, option ?: MediaOption())

    fun loadFeature(page: Int, mediaOption: MediaOption): Flow<MovieItem> = featureFlow(page, mediaOption)

    /**
     * End of the chain: empty, so the home, page and featured calls yield no rows unless a link is
     * overridden.
     */
    fun featureFlow(page: Int, options: MediaOption?): Flow<MovieItem> = emptyFlow()

    fun top(page: Int, extra: Any?, option: MediaOption?): Flow<MovieItem?> =
        loadTop(page, extra, option ?: MediaOption())

    /**
     * The top chain has only two links and ends here in an empty flow; keyword is whatever top
     * received as extra.
     */
    fun loadTop(page: Int, keyword: Any?, mediaOption: MediaOption): Flow<MovieItem> = emptyFlow()

    /**
     * similar, fetchVideos(video, ...) and getVideoEpisodes all reach this link; similar and
     * getVideoEpisodes drop nulls, while fetchVideos keeps them.
     */
    fun similarity(video: Video?, page: Int, option: MediaOption?): Flow<Video?> =
        loadSimilarity(video, page, option ?: MediaOption())

    fun loadSimilarity(video: Video?, page: Int, mediaOption: MediaOption): Flow<Video> =
        similarityFlow(video, page, mediaOption)

    fun similarityFlow(video: Video?, page: Int, options: MediaOption?): Flow<Video> = emptyFlow()

    fun fullVideo(video: Video, option: MediaOption? = null): Flow<Video?> = loadFullVideo(video, option ?: MediaOption())

    /**
     * Pass-through default: one emission, the video as given. So first() on the detail chain, as
     * in retrieve, gets a value for a source that overrides nothing.
     */
    fun loadFullVideo(video: Video, mediaOption: MediaOption): Flow<Video> = flowOf(video)

    /**
     * One link only; by default the node comes back unchanged and video is unused.
     */
    fun fullNode(video: Video, node: VideoNode, option: MediaOption?): Flow<VideoNode?> = flowOf(node)

    fun fullMedia(media: Media, option: MediaOption?): Flow<Media?> = loadFullMedia(media, option ?: MediaOption())

    fun loadFullMedia(media: Media, mediaOption: MediaOption): Flow<Media> = fullMediaFlow(media, mediaOption)

    /**
     * Pass-through default: the media as given, emitted once.
     */
    fun fullMediaFlow(media: Media, options: MediaOption?): Flow<Media> = flowOf(media)

    /**
     * Widens resolveUrl's Flow<String?> to Flow<Any?>; the screens come here through loadByUrl.
     */
    fun resolve(url: String, option: MediaOption?): Flow<Any?> = resolveUrl(url, option)

    /**
     * Empty by default, so an unresolved url completes with no emission rather than with null.
     */
    fun resolveUrl(flag: String?, option: MediaOption?): Flow<String?> = emptyFlow()

    /**
     * option is non-null here; the companion fetch builds it from the page number.
     */
    fun fetchSuggestions(q: String?, option: MediaOption): Flow<Any?> = loadSeries(q, option)

    /**
     * The result is typed Flow<*>, so a caller cannot rely on the element type; it is empty by
     * default.
     */
    fun loadSeries(keyword: String?, mediaOption: MediaOption): Flow<*> = emptyFlow<Any?>()

    /** Whether the module handled a media the player reports (true: nothing more to do). */
    fun handleLocalMedia(video: Video?, local: Media?, option: MediaOption): Boolean = false

    // ---- what QCache wraps ----

    fun cacheVideo(vod: Video, pg: MediaOption?): Flow<Video> = fetchVideoRaw(vod, pg)

    /**
     * Drops null emissions of fullVideo. A module that emits only null yields an empty flow here,
     * and every screen-level detail call inherits that.
     */
    fun fetchVideoRaw(video: Video, pg: MediaOption?): Flow<Video> = fullVideo(video, pg).filterNotNull()

    fun cacheVNode(video: Video, node: VideoNode, pg: MediaOption?): Flow<VideoNode> = fetchNode(video, node, pg)

    /**
     * Nulls are dropped here as for videos; with no override the given node comes back once.
     */
    fun fetchNode(video: Video, node: VideoNode, pg: MediaOption?): Flow<VideoNode> =
        fullNode(video, node, pg).filterNotNull()

    fun resolveMedia(ll: Media, pg: MediaOption?): Flow<Media> = fetchMedia(ll, pg)

    /**
     * Nulls are dropped; with no override the given media comes back once.
     */
    fun fetchMedia(media: Media, pg: MediaOption?): Flow<Media> = fullMedia(media, pg).filterNotNull()

    /**
     * Still nullable; getCategories does the filtering for every theme alias.
     */
    fun fetchCategories(page: Int, pg: MediaOption?): Flow<Category?> = themes(page, pg)

    /**
     * Needs a non-null Category; catalogsOf sends the null case straight to catalog instead.
     */
    fun fetchCatalogs(page: Int, ll: Category, pg: MediaOption?): Flow<Catalog?> = catalog(page, ll, pg)

    /**
     * The cache-layer name for video lists; every list alias below ends here, with nulls dropped.
     */
    fun fetchVideoList(page: Int, vod: Any?, pg: MediaOption?): Flow<Video> = videos(page, vod, pg).filterNotNull()

    /**
     * Nulls are dropped; loadPage, loadVideoPages, featuredVideos and loadVideos(page, option) all
     * end here.
     */
    fun fetchHome(page: Int, pg: MediaOption?): Flow<MovieItem> = feature(page, pg).filterNotNull()

    /**
     * Nulls are passed on, unlike in the neighbouring names.
     */
    fun fetchItems(page: Int, vod: Any?, pg: MediaOption?): Flow<MovieItem?> = top(page, vod, pg)

    fun fetchVideos(video: Video?, page: Int, pg: MediaOption?): Flow<Video?> = similarity(video, page, pg)

    /**
     * Climbs back to the screen-level loadByUrl, which descends to resolve. Since key is non-null,
     * the empty branch there is never taken.
     */
    fun fetchPage(key: String, pg: MediaOption?): Flow<*> = loadByUrl(key, pg)

    /**
     * logMedia and recordMedia both land here; false means the module did not handle the media.
     */
    fun logVideo(vod: Video, actual: Media?, pg: MediaOption): Boolean = handleLocalMedia(vod, actual, pg)

    // ---- what the screens call ----

    fun getVideoDetail(video: Video, option: MediaOption?): Flow<Video> = loadVideoDetail(video, option)

    /**
     * Every detail alias from here to getDetailFlow ends in cacheVideo, so each call passes the
     * cache layer. They differ only in whether option has a default.
     */
    fun loadVideoDetail(video: Video, option: MediaOption?): Flow<Video> = cacheVideo(video, option)

    fun fetchVideo(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    fun loadDetail(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    fun getVideoInfo(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    fun loadVideo(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    fun fetch(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    /** The detail page's update of a video from its source (UpdateServerVideoData). */
    fun getDetailFlow(video: Video, option: MediaOption? = null): Flow<Video> = cacheVideo(video, option)

    /**
     * getPlayNode goes through loadPlayNode; the three aliases below go to cacheVNode directly,
     * with the same result.
     */
    fun getPlayNode(video: Video, node: VideoNode, option: MediaOption?): Flow<VideoNode> =
        loadPlayNode(video, node, option)

    fun loadPlayNode(video: Video, node: VideoNode, option: MediaOption?): Flow<VideoNode> =
        cacheVNode(video, node, option)

    fun loadNode(video: Video, node: VideoNode, option: MediaOption? = null): Flow<VideoNode> =
        cacheVNode(video, node, option)

    fun getNodeFlow(video: Video, node: VideoNode, option: MediaOption? = null): Flow<VideoNode> =
        cacheVNode(video, node, option)

    fun load(video: Video, node: VideoNode, option: MediaOption? = null): Flow<VideoNode> =
        cacheVNode(video, node, option)

    /**
     * getMedia goes through parseMedia; every media alias below ends in resolveMedia.
     */
    fun getMedia(media: Media, option: MediaOption?): Flow<Media> = parseMedia(media, option)

    fun parseMedia(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun parseMediaAlternate(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun loadMedia(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun getMediaFlow(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun getPlayMedia(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun mediaFlow(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    /**
     * load and resolve are overloaded. A Media argument takes the media chain, while a Video with
     * a VideoNode, or a url String, takes another chain. The compiler picks the chain from the
     * argument types.
     */
    fun load(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    fun resolve(media: Media, option: MediaOption? = null): Flow<Media> = resolveMedia(media, option)

    /**
     * A null url gives an empty flow without asking the module: loadByUrl(null, opt) completes
     * with no elements, while a url goes on to resolveUrl.
     */
    fun loadByUrl(url: String?, option: MediaOption?): Flow<*> =
        if (url == null) emptyFlow<Any?>() else resolve(url, option)

    /**
     * First filter of the themes chain: every theme alias below yields only non-null categories.
     */
    fun getCategories(page: Int, option: MediaOption?): Flow<Category> = fetchCategories(page, option).filterNotNull()

    fun fetchThemes(page: Int, option: MediaOption? = null): Flow<Category> = getCategories(page, option)

    /** The themes of page [page], as the home's category tabs ask for them (DefaultThemeDataLoader). */
    fun loadCategories(page: Int): Flow<Category> = getCategories(page, null)

    fun themeFlow(page: Int, option: MediaOption? = null): Flow<Category> = getCategories(page, option)

    /** The themes again, as MovieCommonFragment's theme loader asks for them (page only). */
    fun fetchVideos(page: Int): Flow<Category> = getCategories(page, null)

    /** The catalogs of [category]; without one the module is asked directly, as QCache needs one. */
    fun catalogsOf(page: Int, category: Category?, option: MediaOption?): Flow<Catalog> =
        (if (category != null) fetchCatalogs(page, category, option) else catalog(page, null, option)).filterNotNull()

    /**
     * The cast throws ClassCastException when category is neither null nor a Category.
     */
    fun fetchCatalog(page: Int, category: Any?, option: MediaOption? = null): Flow<Catalog> =
        catalogsOf(page, category as Category?, option)

    /**
     * With both defaults, the null category makes catalogsOf ask the module directly.
     */
    fun pagedFlow(page: Int, category: Category? = null, option: MediaOption? = null): Flow<Catalog> =
        catalogsOf(page, category, option)

    /**
     * getVideoPage and the list aliases below all end in fetchVideoList, with extra passed on
     * untouched.
     */
    fun getVideoPage(page: Int, filter: Any?, option: MediaOption?): Flow<Video> = fetchVideoList(page, filter, option)

    fun loadVideos(page: Int, extra: Any?, option: MediaOption? = null): Flow<Video> = fetchVideoList(page, extra, option)

    /** Whole pages of videos (TiktokPlayFragment's source-2 feed): the source's feature rows. */
    fun loadVideoPages(page: Int, option: MediaOption? = null): Flow<MovieItem> = fetchHome(page, option)

    /** The feature rows of [page] (MovieRecommendDataLoader: a source's rows with a cache time). */
    fun loadVideos(page: Int, option: MediaOption): Flow<MovieItem> = fetchHome(page, option)

    fun loadCatalogVideos(page: Int, catalog: Any?, option: MediaOption? = null): Flow<Video> =
        fetchVideoList(page, catalog, option)

    fun fetchThemeVideos(page: Int, theme: Any?, option: MediaOption? = null): Flow<Video> =
        fetchVideoList(page, theme, option)

    /** The featured rows (YouGuoVideoListFragment's first tab). */
    fun featuredVideos(page: Int, option: MediaOption? = null): Flow<MovieItem> = fetchHome(page, option)

    /** The videos of one catalog (YouGuoVideoListFragment's other tabs). */
    fun catalogVideos(pg: Int, catalog: Any?, mediaInfo: MediaOption? = null): Flow<Video> =
        fetchVideoList(pg, catalog, mediaInfo)

    /**
     * fetchVideos has three forms in the interface: by page alone for themes, by video for similar
     * videos, and by page and extra for a video list, as here.
     */
    fun fetchVideos(page: Int, extra: Any?, option: MediaOption? = null): Flow<Video> = fetchVideoList(page, extra, option)

    /**
     * fetchPage also has three forms: this list form, the url form by key, and the companion's
     * category form.
     */
    fun fetchPage(page: Int, extra: Any?, option: MediaOption? = null): Flow<Video> = fetchVideoList(page, extra, option)

    /**
     * Search skips the cache-layer names and goes straight to the module's search chain.
     */
    fun searchVideo(page: Int, name: String, option: MediaOption?): Flow<Video> = search(page, name, option)

    /**
     * Similar videos through the cache name fetchVideos, with nulls dropped here.
     */
    fun getVideoEpisodes(video: Video?, page: Int, option: MediaOption?): Flow<Video> =
        fetchVideos(video, page, option).filterNotNull()

    fun loadPage(page: Int, option: MediaOption? = null): Flow<MovieItem> = fetchHome(page, option)

    fun logMedia(video: Video, media: Media?, option: MediaOption): Boolean = logVideo(video, media, option)

    fun recordMedia(video: Video, media: Media?, option: MediaOption): Boolean = logVideo(video, media, option)

    /**
     * The same calls with the source first, as the screens make them on what `AppConfigHelper.getSource`
     * returns; the Java screens pass a default-arguments mask and marker after the arguments.
     */
    companion object {

        // source!! throws NullPointerException when no source is given.
        fun search(source: DataSource3?, page: Int, name: String, option: MediaOption? = null): Flow<Video> =
            source!!.search(page, name, option)

        // mask and marker are ignored; option stays as given, null included.
        fun search(source: DataSource3?, page: Int, name: String, option: MediaOption?, mask: Int, marker: Any?): Flow<Video> =
            search(source, page, name, option)

        // Theme lookup with the source first; mask and marker are ignored.
        fun load(source: DataSource3?, page: Int, option: MediaOption?, mask: Int, marker: Any?): Flow<Category> =
            source!!.fetchThemes(page, option)

        fun loadThemes(source: DataSource3?, page: Int, option: MediaOption? = null): Flow<Category> =
            source!!.fetchThemes(page, option)

        /** The category again, filled with its catalogs. */
        fun fetchPage(source: DataSource3?, page: Int, item: Category, option: MediaOption?, mask: Int, marker: Any?): Flow<Category> =
            flow { emit(item.copy(catalog = source!!.catalogsOf(page, item, option).toList())) }

        // fetchSuggestions takes no page, so the page travels in the option: page 2 becomes
        // MediaOption(value = 2).
        fun fetch(source: DataSource3?, page: Int, input: String): Flow<Any?> =
            source!!.fetchSuggestions(input, MediaOption(value = page))

        // option is null here, so the videos chain makes a default MediaOption.
        fun fetchVideos(source: DataSource3?, page: Int, videoType: Any?): Flow<Video> = source!!.fetchVideoList(page, videoType, null)

        /** A video's full record from its source (LiveDetailVideoLoader's first step per source); throws when it gives none. */
        suspend fun retrieve(source: DataSource3?, video: Video): Video = source!!.cacheVideo(video, null).first()

        // Media resolution with the source first; option defaults to null.
        fun parseMedia(source: DataSource3?, media: Media, option: MediaOption? = null): Flow<Media> =
            source!!.resolveMedia(media, option)
    }
}
