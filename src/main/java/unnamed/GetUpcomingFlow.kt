package unnamed

import af.tmdb.service.MoviesApiHelperImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one fetched page of upcoming movies, passing page through unchanged.
 */
private suspend fun FlowCollector<Any?>.getUpcoming(repository: MoviesApiHelperImpl, page: Int) {
    emit(repository.moviesSource.fetchUpcoming(page))
}

/** The flow block of one page of upcoming movies, as MovieHomeFragment builds it (repository, page, continuation). */
class GetUpcomingFlow(
    private val repository: MoviesApiHelperImpl,
    private val page: Int,
    continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.getUpcoming(repository, page)
}
