package unnamed

/**
 * A subclass whose type carries CacheList<Category>, as SearchListType does for Video.
 */
class CollectionListType: fc5<CacheList<Category>>()
