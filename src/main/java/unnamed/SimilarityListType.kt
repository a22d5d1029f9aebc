package unnamed

/**
 * Its type gives CacheList<Video> for decoding the cached JSON body.
 */
class SimilarityListType: fc5<CacheList<Video>>()
