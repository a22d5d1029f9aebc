/*
 * Wraps a map-entry iterator. Entries whose value is a LazyValue2 come back wrapped in a
 * LazyEntry, and all other entries are returned unchanged. hasNext and remove pass straight
 * through to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** An iterator that wraps entries holding a {@link LazyValue2} value in a {@link LazyEntry}. */
public final class LazyEntryIterator<K> implements Iterator {

    public Iterator<Map.Entry<K, Object>> iterator;

    public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final Object next() {
        Map.Entry<K, Object> entry = iterator.next();
        if (entry.getValue() instanceof LazyValue2) {
            // The wrapper keeps the original entry and passes null as its second argument.
            return new LazyEntry<>(entry, null);
        }
        return entry;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final void remove() {
        iterator.remove();
    }
}
