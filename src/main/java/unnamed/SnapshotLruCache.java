/*
 * Linked entry map with a side HashMap from key to node, so lookups and contains checks are
 * hash-based. put inserts only when the key is absent.
 */
package unnamed;

import java.util.HashMap;

public final class SnapshotLruCache<K, V> extends LinkedEntryMap<K, V> {
    public final HashMap<K, LinkedEntryMap.Node<K, V>> entryMap = new HashMap<>();

    public final V put(K key, V value) {
        // An existing key keeps its old value: put returns that value and the new one is dropped.
        // A new key is appended and null is returned.
        LinkedEntryMap.Node<K, V> existing = this.getEntry(key);
        if (existing != null) {
            return existing.value;
        }
        entryMap.put(key, this.addEntry(key, value));
        return null;
    }

    public final V remove(K key) {
        V p = super.remove(key);
        entryMap.remove(key);
        return p;
    }

    public final boolean contains(K key) {
        return this.entryMap.containsKey(key);
    }

    public final LinkedEntryMap.Node<K, V> getEntry(K key) {
        return this.entryMap.get(key);
    }
}
