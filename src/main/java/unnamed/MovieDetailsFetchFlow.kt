/*
 * A cold flow that runs one details fetch for the id on each collection.
 */
package unnamed

import af.tmdb.service.MoviesApiHelperImpl
import kotlinx.coroutines.flow.flow

fun MoviesApiHelperImpl.getMovieDetails(id: String)= flow {
    this.emit(source.fetchDetails(id))
}
