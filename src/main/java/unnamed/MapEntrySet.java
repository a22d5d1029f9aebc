/*
 * Entry-set view over an ObjectMap. Adding, removing or clearing entries here changes the map
 * itself, and size follows the map. add, remove and contains cast their argument to Map.Entry, so
 * any other type throws ClassCastException.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final ObjectMap map;

    public MapEntrySet(ObjectMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(map);
    }

    @Override
    public final boolean add(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (contains(entry)) {
            return false;
        }
        // Keys are cast to Comparable, so a non-comparable key throws. An equal entry already
        // present returns false and changes nothing.
        map.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // Only a key mapped to an equal value is removed; a key holding a different value stays.
        if (!contains(entry)) {
            return false;
        }
        map.remove(entry.getKey());
        return true;
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final boolean contains(Object entry) {
        Map.Entry e = (Map.Entry) entry;
        Object contained = map.get(e.getKey());
        Object entryValue = e.getValue();
        // Matches on the same reference or on equals. A null entry value matches whenever map.get
        // returns null for its key.
        return contained == entryValue || (contained != null && contained.equals(entryValue));
    }
}
