/*
 * Appends each Category it is given to the supplied CacheList buffer.
 */
package unnamed

suspend fun CollectionCollector(
    cache: CacheList<Category>,
    item: Category
) {
    cache.add(item)
}
