/*
 * Captures the generic type CacheList<Category> through a TypeToken subclass for JSON
 * deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken as fc5

class CollectionListType: fc5<CacheList<Category>>()
