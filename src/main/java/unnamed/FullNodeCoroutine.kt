/*
 * Wraps one VideoNode in a cold flow that emits it once for each collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fullNode(node: VideoNode): Flow<VideoNode> = flow {
    emit(node)
}
