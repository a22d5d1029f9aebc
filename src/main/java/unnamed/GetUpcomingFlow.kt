package unnamed

import af.tmdb.service.MoviesApiHelperImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one fetched page of upcoming movies, passing page through unchanged.
 */
private suspend fun FlowCollector<Any?>.getUpcoming(repository: MoviesApiHelperImpl, page: Int) {
    emit(repository.moviesSource.fetchUpcoming(page))
}
