/*
 * Runs one query against every configured movie source at once and reports into a detail fragment.
 * The source ids come from two config lists and are mapped concurrently through a per-source
 * search. Failures are routed to an error collector on the fragment, and results are collected
 * together with the keyword.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import timber.log.Timber

class MovieSearchAllCoroutine(
    private val query: String,
    private val fragment: MovieDetailFragment,
    private val keyword: String
) {

    /**
     * Suspends until every source's flow has completed and its results have reached the collector.
     */
    suspend fun run(scope: CoroutineScope) {
        // Movie-type sources come first, then feature-and-catalog sources; an id present in both
        // lists is searched twice.
        val sourceList = mutableListOf<Long>()
        // Read once up front, so every source in this run shares the same limit.
        val limit = AppConfigHelper.getNodeSearchCacheMin()

        Timber.d("搜索: $query")
        sourceList.addAll(AppConfigHelper.getMovieTypeList())
        sourceList.addAll(AppConfigHelper.getOnlyFeatureAndCatalogList().map { it.source })
        // Each source runs through SearchSourceFlow with nodeSearchCacheMin as its limit, and
        // matches go to SearchResultCollector.
        prepareFlow(
            FlowWithHandler(
                mapConcurrentDefault(
                    sourceList.asFlow(),
                    SearchSourceFlow(query, limit)::run
                ),
                SearchErrorCollector(fragment)
            )
        ).collect(
            SearchResultCollector(keyword, query, fragment)
        )
    }

}
