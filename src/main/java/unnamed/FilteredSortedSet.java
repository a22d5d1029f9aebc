/*
 * Sorted-set view that shows only the elements of an underlying SortedSet that pass an
 * ElementFilter. Ordering and the comparator come from the underlying set. Range views wrap the
 * matching range of the underlying set with the same filter, so they stay live and filtered. first
 * and last walk the underlying set from each end until an element passes.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.SortedSet;

/**
 * Filters a set to only include elements that satisfy a predicate.
 */
public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
    public FilteredSortedSet(SortedSet set, ElementFilter predicate) {
        super(set, predicate);
    }

    @Override public Comparator comparator() {
        // Filtering keeps the order, so the underlying comparator applies unchanged.
        return ((SortedSet) unfiltered).comparator();
    }

    @Override public SortedSet subSet(Object fromElement, Object toElement) {
        // The bounds apply to the underlying set, so a bound need not itself pass the filter.
        return new FilteredSortedSet(((SortedSet) unfiltered).subSet(fromElement, toElement),
            predicate);
    }

    @Override public SortedSet headSet(Object toElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).headSet(toElement), predicate);
    }

    @Override public SortedSet tailSet(Object fromElement) {
        return new FilteredSortedSet(((SortedSet) unfiltered).tailSet(fromElement), predicate);
    }

    @Override public Object first() {
        Iterator<?> it = unfiltered.iterator();
        Objects.requireNonNull(it);
        ElementFilter filter = predicate;
        Objects.requireNonNull(filter);
        // Scans in ascending order. For {1,2,3,4} with an even-only filter, it rejects 1 and
        // returns 2; when nothing passes, it throws NoSuchElementException.
        while (it.hasNext()) {
            Object o = it.next();
            if (filter.accepts(o)) {
                return o;
            }
        }
        throw new NoSuchElementException();
    }

    @Override public Object last() {
        SortedSet values = (SortedSet) unfiltered;
        // Each rejected maximum is removed by taking headSet below it. For {1,2,3,4} with an
        // odd-only filter: 4 fails, headSet(4) = {1,2,3}, and 3 is returned. When nothing passes,
        // last on the empty set throws NoSuchElementException.
        while (true) {
            Object o = values.last();
            if (predicate.accepts(o)) {
                return o;
            }
            values = values.headSet(o);
        }
    }
}
