/*
 * Emits one video, preferring a cached copy: it records the video's perm id as both cache permId
 * and rootId, then reads a stored body keyed by that id.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Video>.emitCachedVideoNode(cache: QCache, video: Video, option: MediaOption?) {
    val permId = video.initPermId()
    if (permId != null) {
        cache.permId = permId
        cache.rootId = permId
    }
    // Type 11 only refreshes the node cache and emits nothing
    if (option?.type == 11) {
        val v = cache.fetchVideoRaw(video, option).singleElement()
        cache.cacheVideoNodes(v, option)
    } else {
        val permId = cache.permId
        val cachedVideo = permId?.let {
            val key = "${QCache.KEY_PREFIX}-vos/s/${permId}"
            val body = cache.fetchBody(key.newCacheRequest())
            body?.decode<Video>()
        }
        // A cached entry with no nodes counts as a miss, so the raw video is fetched, its nodes
        // cached, and it is emitted.
        if (cachedVideo == null || cachedVideo.nodes.isNullOrEmpty()) {
            val v = cache.fetchVideoRaw(video, option).singleElement()
            cache.cacheVideoNodes(v, null)
            emit(v)
        } else {
            emit(cachedVideo)
        }
    }
}
