/*
 * Generic contract for a key-to-value cache, with size trimming, bulk removal, and explicit lock
 * and unlock calls.
 */
package unnamed;

public interface KeyValueCache<K, T> {
    void store(K k, T t);

    T load(K k);

    void trimToSize(int i);

    void clear();

    boolean putIfAbsent(K k, T t);

    void removeAll(Iterable<K> iterable);

    T get(K k);

    void lock();

    void put(K k, T t);

    void remove(K k);

    void unlock();
}
