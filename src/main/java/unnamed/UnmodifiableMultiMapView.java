/*
 * Wraps a map so that the null key is hidden. get and containsKey answer false or null for a null
 * key, and size and isEmpty leave out a null-keyed entry. entrySet and keySet are filtered views
 * of the wrapped map's sets. Equality, hashing and containsValue all work on the filtered entry
 * set.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnmodifiableMultiMapView extends DelegatingMap {
    public final Map map;

    public UnmodifiableMultiMapView(Map map) {
        this.map = map;
    }

    @Override
    public Object unwrap() {
        return this.map;
    }

    // a map whose only key is null counts as empty, since null keys are hidden
    @Override
    public boolean isEmpty() {
        if (this.map.isEmpty() || (super.size() == 1 && super.containsKey(null))) {
            return true;
        }
        return false;
    }

    @Override
    public Object get(Object k) {
        if (k == null) {
            return null;
        }
        // Values must be Lists; any other stored value makes this cast throw ClassCastException.
        return (List) this.map.get(k);
    }

    @Override
    public boolean containsValue(Object obj) {
        // Only values of the filtered entries are checked, so a value stored under the null key is
        // not found.
        Iterator it = ((FilteredCollection) entrySet()).iterator();
        ValueIterator values = new EntryValuesIterator(it);
        // A null argument is matched with ==, and any other argument with its equals().
        if (obj == null) {
            while (values.hasNext()) {
                if (values.next() == null) {
                    return true;
                }
            }
        } else {
            while (values.hasNext()) {
                if (obj.equals(values.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean containsKey(Object obj) {
        return (obj != null) && super.containsKey(obj);
    }

    @Override
    public boolean equals(Object obj) {
        // null is never equal; any other object is compared by MapEquality against this filtered
        // view.
        return (obj != null) && MapEquality.equalsMap(this, obj);
    }

    @Override
    public int hashCode() {
        return KotlinHelpers.setHashCode(entrySet());
    }


    @Override
    public Set entrySet() {
        return KotlinHelpers.filterSet(this.map.entrySet(), NonNullEntryPredicate.INSTANCE);
    }


    @Override
    public Set keySet() {
        return KotlinHelpers.filterSet(this.map.keySet(), NonNullStringPredicate.INSTANCE);
    }


    @Override
    public int size() {
        // Example: with keys null, "a" and "b", super.size() is 3 and this returns 3 - 1 = 2.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}
