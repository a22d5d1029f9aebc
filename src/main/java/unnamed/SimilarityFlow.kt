/*
 * Emits videos similar to a given video for a page index, reusing SearchFlow's cache rules. The
 * key is read unless the policy skips cache fetches. A non-empty entry is used directly unless its
 * positive ts predates cache.startTime. With no usable entry and serverOk false, delegate results
 * stream through uncached. Otherwise live results are buffered and SimilarityFallback stores them
 * or falls back to the prior entry.
 */
package unnamed

import unnamed.MediaOption as RequestParams

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.Request
import okhttp3.OkHttpClient

/**
 * 本地缓存有新鲜数据走本地缓存；
 * 没有缓存且 serverOk 为 false 时直接走源站；
 * 其余情况走源站并缓存拿到的数据，源站没有数据时退回到本地缓存
 */
suspend fun FlowCollector<Video>.SimilarityFlow(
    video: Video,
    i: Int,
    cache: QCache,
    params: RequestParams
) {
    // The key combines the video's initPermId result with the page index, so each page is cached
    // separately.
    val key = "similar-${video.initPermId()}-$i"
//    检查 key 是否合法，不合法时拼接缓存路径
    val url = if (StringCodec.isValidKey(key)) key else cache.buildKeyPrefix() + "/s/$key"
    val builder = Request.Builder().url(url)
    val type = SimilarityListType().type
    var cacheEntry: CacheList<Video>? = null
    val skipCacheFetch = cache.delegate.cachePolicy(key).isSkipCacheFetch()
    var serverOk = false
    try {
        if (!skipCacheFetch) {
            val body = cache.fetchBody(builder.build())
            if (body != null) {
                cacheEntry = StringCodec.json.fromJson<CacheList<Video>>(body, type)
            }
        }
        // This line is skipped if fetching or parsing throws, so serverOk then stays false.
        serverOk = cache.serverOk
    } catch (e: Exception) {
//        读取缓存失败时忽略
    }

//    有缓存并且可用
    if (cacheEntry?.items?.isNotEmpty() == true && !(cacheEntry.ts > 0 && cache.startTime > cacheEntry.ts)) {
//        使用缓存
        emitAll(cacheEntry.items.asFlow())
        return
    }

    // An entry that has items but has expired also reaches here. With serverOk true, it falls
    // through and becomes the completion fallback.
    if (cacheEntry?.items?.isNotEmpty() != true && !serverOk) {
//        没有缓存且 serverOk 为 false，直接走源站
        emitAll(cache.delegate.similar(video, i, params))
        return
    }

//    正常情况
    val result = CacheList<Video>()
    // Errors are swallowed by the empty catch handler, so onCompletion still runs
    // SimilarityFallback with whatever items arrived before the failure.
    emitAll(
        cache.delegate.similar(video, i, params)
//            error 的时候处理
            .catch { SimilarityErrorHandler(it) }
            .onEach { SimilarityCollector(result, it) }
            .onCompletion { SimilarityFallback(result, cache, key, cacheEntry) }
    )
}
