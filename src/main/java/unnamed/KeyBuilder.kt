/*
 * Collects keys in two ordered, duplicate-free sets; addKeyIfAbsent only sees the keys that were
 * added to kind before it runs.
 */
package unnamed

/** The keys of categories and catalogs ([QCache.collectKeys]): their ids, and the titles not already among them. */
class KeyBuilder {
    val kind = LinkedHashSet<String>()
    val source = LinkedHashSet<String>()

    fun addKey(key: String) {
        kind.add(key)
    }

    fun addKeyIfAbsent(key: String) {
        if (key !in kind) source.add(key)
    }
}
