package unnamed

import af.tmdb.service.MoviesApiHelperImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * 获取正在上映
 *
 * @param page 页码
 */
fun getInTheaters(repository: MoviesApiHelperImpl, page: Int) = flow<Any?> {
    // Emits exactly one value, the fetched page, then completes.
    emit(repository.source.fetchInTheaters(page))
}

/** The flow block of one page of movies in theaters, as MovieHomeFragment builds it (repository, page, continuation). */
class GetInTheatersFlow(
    private val repository: MoviesApiHelperImpl,
    private val page: Int,
    continuation: Any?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emitAll(getInTheaters(repository, page))
}
