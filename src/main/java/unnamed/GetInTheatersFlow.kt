package unnamed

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
