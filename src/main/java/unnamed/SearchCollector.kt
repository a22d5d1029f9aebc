/*
 * Appends each Video passed through SearchFlow's onEach into the result buffer.
 */
package unnamed

suspend fun SearchCollector(
    cache: CacheList<Video>,
    item: Video
) {
    cache.add(item)
}
