/*
 * Orders EntryRegistry.Item values by their order field in ascending order, using the difference
 * of the two orders as the result.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public static final EntryComparator INSTANCE = new EntryComparator();

    @Override
    public final int compare(Object entry1, Object entry2) {
        EntryRegistry.Item first = (EntryRegistry.Item) entry1;
        EntryRegistry.Item second = (EntryRegistry.Item) entry2;
        int count = EntryRegistry.entryCount;
        // Orders 3 and 7 give -4, so the item with order 3 sorts first; equal orders give 0.
        return first.order - second.order;
    }
}
