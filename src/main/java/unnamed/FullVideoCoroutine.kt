/*
 * Wraps a Video in a cold Flow that emits it once per collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Video.fullVideo(): Flow<Video> = flow {
    emit(this@fullVideo)
}
