/*
 * Fills the page's two parallel lists, source names and source ids, and then selects a source on
 * the main thread. Douban comes first under id -1 if it is available. Supported top-movie types
 * follow, and then the feature catalogs that support movie top. A stored source missing from the
 * list is replaced by the first entry.
 */
package unnamed

import anime.free.hd.R
import app.search.MovieTopActivity as P
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitDataLoader(private val page: P) : suspend (CoroutineScope) -> Unit {
    constructor(page: P, completion: Continuation<*>?) : this(page)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        page.sourceNames.clear()
        if (AppConfigHelper.hasDoubanSource()) {
            page.sourceNames.add(page.getString(R.string.douban))
            // The id -1 marks the Douban entry, which is why the stored-source check below skips
            // -1.
            page.sourceFragments.add(-1)
        }
        AppConfigHelper.getSupportTopMovieTypeList().forEach {
            page.sourceFragments.add(it.toLong())
            page.sourceNames.add(AppConfigHelper.getSourceText(it))
        }
        AppConfigHelper.getOnlyFeatureAndCatalogList().forEach {
            if (it.supportMovieTop) {
                page.sourceFragments.add(it.source)
                page.sourceNames.add(AppConfigHelper.getSourceText(it.source))
            }
        }
        var source = AppConfigHelper.getMovieTopSource()
        // For example, a saved source of 5 with ids [-1, 2, 3] is reset to -1. This reset needs at
        // least one entry in the list.
        if (source != -1L && !page.sourceFragments.contains(source)) {
            AppConfigHelper.setMovieTopSource(page.sourceFragments[0])
            source = page.sourceFragments[0]
        }
        withContext(Dispatchers.Main){
            page.selectSource(source)
        }
    }
}
