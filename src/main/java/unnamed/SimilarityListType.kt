package unnamed

import com.google.gson.reflect.TypeToken as fc5

/**
 * Captures CacheList<Video> for deserializing cached similarity JSON in SimilarityFlow.
 */
class SimilarityListType: fc5<CacheList<Video>>()
