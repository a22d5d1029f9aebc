/*
 * Equality covers id, ts and items, as all three are constructor properties; add appends to the
 * items list in place.
 */
package unnamed

/**
 * A list that the media cache stores under [id], with [ts] the time (in the cache's clock) after
 * which it is stale.
 */
data class CacheList<T>(
    var id: String? = null,
    var ts: Long = 0,
    var items: MutableList<T> = ArrayList(),
) {
    fun add(item: T) {
        items.add(item)
    }
}
