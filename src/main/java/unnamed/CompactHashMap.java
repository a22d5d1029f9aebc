package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * CompactHashMap is an implementation of a Map. All optional operations (put and remove) are
 * supported. Null keys and values are supported.
 *
 * <p><b>Note that this implementation is not synchronized.</b> If multiple threads access an {@code
 * CompactHashMap} instance concurrently, and at least one of the threads modifies the map
 * structurally, it <i>must</i> be synchronized externally. (A structural modification is an
 * operation that alters the size of the map.) If there are no such threads, such synchronization is
 * not required.
 */
public final class CompactHashMap extends AbstractMap<Object, Object> implements Serializable {

    /**
     * While compact, keys, values and entries are dense arrays, and slots 0..size-1 are live in
     * insertion order. Each entries int holds the key's hash bits above the mask. Its bits under
     * the mask hold the index+1 of the next entry in the bucket chain, and 0 ends the chain. The
     * table holds the index+1 of each chain head, so 0 marks an empty bucket. removeEntry returns
     * SENTINEL for an absent key, so an absent key can be told apart from a stored null value.
     */
    public static final Object SENTINEL = new Object();
    /**
     * Null until the first put. Then it is the compact bucket array, or a LinkedHashMap once put
     * has converted the map. clear on a converted map sets it back to null.
     */
    public transient Object table;
    public transient int[] entries;
    public transient Object[] keys;
    public transient Object[] values;
    public transient int size;
    /**
     * Before the first put this is the expected size (8 here). Once the arrays exist, the low 5
     * bits hold log2 of the table length and the bits above count modifications.
     */
    public transient int metadata = Math.min(Math.max(8, /* expectedSize= */ 1), 1073741823);

    public transient KeySetView keySetView;
    public transient EntrySetView entrySetView;
    public transient ValuesView valuesView;

    public final Map<Object, Object> backingMap() {
        // Once a Map sits in table, every public operation delegates to it and the three arrays
        // are null.
        return (Map<Object, Object>) (table instanceof Map ? table : null);
    }

    // The total modification count, stored in the upper bits of metadata
    public final void incrementModCount() {
        // Adding 32 leaves the low 5 bits, which hold the table size exponent, untouched.
        metadata += 32;
    }

    @Override
    public final int size() {
        Map<Object, Object> delegate = backingMap();
        return (delegate != null) ? delegate.size() : size;
    }

    /**
     * Returns {@code true} if this map contains no entries.
     */
    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public final boolean containsKey(Object key) {
        Map<Object, Object> delegate = backingMap();
        return (delegate != null) ? delegate.containsKey(key) : (indexOf(key) != -1);
    }

    @Override
    public final boolean containsValue(Object value) {
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            return delegate.containsValue(value);
        }
        // Before the first put size is 0, so the value array is never read while it is null.
        for (int i = 0; i < size; i++) {
            if (com.google.common.base.Objects.equal(value, getValues()[i])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            return delegate.get(key);
        }
        // indexOf returns -1 on an unallocated map, so get never allocates.
        int index = indexOf(key);
        return (index == -1) ? null : getValues()[index];
    }

    /**
     * These accessors throw NullPointerException before the first put and after conversion to a
     * backing map.
     */
    public final int[] getEntries() {
        int[] result = entries;
        Objects.requireNonNull(result);
        return result;
    }

    public final Object[] getKeys() {
        Object[] result = keys;
        Objects.requireNonNull(result);
        return result;
    }

    public final Object[] getValues() {
        Object[] result = values;
        Objects.requireNonNull(result);
        return result;
    }

    public final boolean isUninitialized() {
        return table == null;
    }

    /**
     * Associates the specified value with the specified key in this map. If the map previously
     * contained a mapping for the key, the old value is replaced.
     *
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @return the previous value associated with {@code key}, or {@code null} if there was no
     *         mapping for {@code key}. (A {@code null} return can also indicate that the map
     *         previously associated {@code null} with {@code key}.)
     */
    @Override
    public final Object put(Object key, Object value) {
        if (isUninitialized()) {
            StateChecks.checkState(isUninitialized(), "Arrays already allocated");

            // The first put allocates. With the default 8, tableSize 9 rounds up to 16 buckets
            // (mask 15) and the entry arrays get length 8.
            int expectedSize = metadata;
            int tableSize = Math.max(expectedSize + 1 /* to compensate for rounding */, 2);
            int buckets = Integer.highestOneBit(tableSize);
            // An exact power of two is kept; anything else doubles to the next one, and an
            // overflow clamps to 2^30.
            if (tableSize > (int) (double) buckets) {
                buckets += buckets;
                if (buckets <= 0) {
                    buckets = 1073741824;
                }
            }
            int tableCapacity = Math.max(4, buckets);
            table = HashTableSupport.createTable(tableCapacity);
            // Keeps the bits above 5 and stores the exponent in the low 5 bits: capacity 16 gives
            // 32 - nlz(15) = 4.
            metadata = 32 - Integer.numberOfLeadingZeros(tableCapacity - 1) & 0x1f | metadata & ~0x1f;
            this.entries = new int[expectedSize];
            this.keys = new Object[expectedSize];
            this.values = new Object[expectedSize];
        }
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int[] entries = this.getEntries();
        Object[] keys = this.getKeys();
        Object[] values = this.getValues();
        int newEntryIndex = this.size; // current size, and pointer to the entry to be appended
        int newSize = newEntryIndex + 1;
        int hash = Logger3.smearedHash(key);
        int mask = hashMask();
        int hashIndex = hash & mask;
        Object tmpTable = table;
        Objects.requireNonNull(tmpTable);
        int tableIndex = HashTableSupport.tableGet(tmpTable, hashIndex);
        // Resizing whenever newSize > mask keeps every index+1 small enough to fit in an entry's
        // next bits. Growth is 4x below 32 buckets and 2x after that, so 16 buckets become 64.
        if (tableIndex == 0) {
            // Empty bucket
            if (newSize > mask) {
                // Resize and add new entry
                mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
            } else {
                Object tmpTable2 = table;
                Objects.requireNonNull(tmpTable2);
                // The new entry's index+1 becomes the bucket head.
                HashTableSupport.tableSet(tmpTable2, hashIndex, newSize);
            }
        } else {
            // Comparing the stored hash prefix first means equals runs only on keys whose high
            // hash bits match.
            int hashPrefix = hash & ~mask;
            int entryIndex;
            int entryHash;
            int i = 0;
            do {
                entryIndex = tableIndex - 1;
                int entry = entries[entryIndex];
                if (((entryHash = (entry & ~mask)) == hashPrefix)
                        && com.google.common.base.Objects.equal(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                tableIndex = (entry & mask);
                i++;
            } while (tableIndex != 0);

            // i counts the entries walked. A bucket already holding 9 or more entries converts the
            // map instead of growing the chain.
            if (i >= 9) {
                // After a certain chain size, we convert to a regular Java hash map
                Map<Object, Object> newTable = new LinkedHashMap<>(/* expectedSize= */ hashMask() + 1, 1.0f);
                int copyIndex = isEmpty() ? -1 : 0;
                while (copyIndex >= 0) {
                    newTable.put(getKeys()[copyIndex], getValues()[copyIndex]);
                    copyIndex++;
                    if (copyIndex >= size) {
                        copyIndex = -1;
                    }
                }

                table = newTable;
                this.entries = null;
                this.keys = null;
                this.values = null;
                incrementModCount();
                return newTable.put(key, value);
            }

            if (newSize > mask) {
                // Resize and add new entry
                mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
            } else {
                // entryIndex is the chain tail here. Its next bits get newSize, the new entry's
                // index+1, and its hash prefix is kept.
                entries[entryIndex] = (newSize & mask) | entryHash;
            }
        }

        // The entry arrays grow by about half and are rounded up to odd: length 8 gives 8 + 4 =
        // 12, then | 1 = 13. The result is capped at 2^30 - 1.
        int length = getEntries().length;
        // Grow the size of the arrays for the new entry
        if (newSize > length) {
            // about 1.5x, rounded up to an odd size
            int newCapacity = Math.min(1073741823, Math.max(1, length >>> 1) + length | 1);
            if (newCapacity != length) {
                this.entries = Arrays.copyOf(getEntries(), newCapacity);
                this.keys = Arrays.copyOf(getKeys(), newCapacity);
                this.values = Arrays.copyOf(getValues(), newCapacity);
            }
        }

        // Uses the mask as updated by any resize. The new entry is always a chain tail, so its
        // next bits are 0.
        getEntries()[newEntryIndex] = ~mask & hash;
        getKeys()[newEntryIndex] = key;
        getValues()[newEntryIndex] = value;
        size = newSize;
        incrementModCount();
        return null;
    }

    /**
     * Removes the mapping for a key from this map if it is present.
     */
    @Override
    public final Object remove(Object key) {
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            return delegate.remove(key);
        } else {
            Object value = removeEntry(key);
            // SENTINEL means absent; Map.remove reports that as null.
            return value == SENTINEL ? null : value;
        }
    }

    public final Object removeEntry(Object key) {
        if (isUninitialized()) {
            return SENTINEL;
        }
        int mask = hashMask();
        Object tmpTable = table;
        Objects.requireNonNull(tmpTable);
        int entryIndex = HashTableSupport.removeFromTable(key, null, mask, tmpTable, getEntries(), getKeys(), null);
        if (entryIndex == -1) {
            return SENTINEL;
        }
        Object oldValue = getValues()[entryIndex];

        // Must run before --size, because moveLastEntry takes size()-1 as the last live slot.
        moveLastEntry(entryIndex, mask);
        --size;
        incrementModCount();
        return oldValue;
    }

    /**
     * Moves the last entry in the entry array into {@code dstIndex}, and nulls out its old position.
     */
    public final void moveLastEntry(int dstIndex, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] entries = this.getEntries();
        Object[] keys = this.getKeys();
        Object[] values = this.getValues();
        int srcIndex = this.size() - 1;
        if (dstIndex < srcIndex) {
            // move last entry to deleted spot
            keys[dstIndex] = keys[srcIndex];
            values[dstIndex] = values[srcIndex];
            keys[srcIndex] = null;
            values[srcIndex] = null;

            // move the last entry to the removed spot, just like we moved the element
            int lastEntryHash = entries[srcIndex];
            entries[dstIndex] = lastEntryHash;
            entries[srcIndex] = 0;

            // also need to update whoever's "next" pointer was pointing to the last entry place
            final int tmpIndex = Logger3.smearedHash(keys[dstIndex]) & mask;
            int lastEntryIndex = HashTableSupport.tableGet(table, tmpIndex);
            // The table stores index+1, so the head points at the moved entry when it equals
            // srcIndex+1.
            if (lastEntryIndex == srcIndex + 1) {
                // we need to update the root pointer
                HashTableSupport.tableSet(table, tmpIndex, dstIndex + 1);
            } else {
                // we need to update the pointer in the entry before us in the chain
                int entryIndex = lastEntryIndex - 1;
                int next;
                // Walks the chain from its head to the entry whose next is srcIndex+1; the moved
                // entry must be in this chain.
                while ((next = entries[entryIndex] & mask) != (srcIndex + 1)) {
                    entryIndex = next - 1;
                }
                // Rewrites only the next bits and keeps the predecessor's hash prefix.
                entries[entryIndex] = (entries[entryIndex] & ~mask) | (dstIndex + 1 & mask);
            }
        } else {
            // dstIndex is already the last live slot, so it only needs clearing.
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
        }
    }

    /**
     * Rebuilds the bucket array at newCapacity, a power of two, relinks every entry and returns
     * the new mask. The entry put is adding is linked first. Older entries are then pushed in
     * front of it, so it ends as its chain's tail, and put writes its own slot afterwards.
     */
    public final int resizeTable(int mask, int newCapacity, int targetHash, int targetEntryIndex) {
        int newMask = newCapacity - 1;
        Object newTable = HashTableSupport.createTable(newCapacity);

        if (targetEntryIndex != 0) {
            // link the entry about to be written at targetEntryIndex into its new bucket
            HashTableSupport.tableSet(newTable, targetHash & newMask, targetEntryIndex + 1);
        }

        Object oldTable = table;
        Objects.requireNonNull(oldTable);
        int[] entries = getEntries();

        // Loop over `oldTable` linked lists
        for (int oldHash = 0; oldHash <= mask; oldHash++) {
            int oldNext = HashTableSupport.tableGet(oldTable, oldHash);

            // Walk each old chain and relink its entries into the new table.
            while (oldNext != 0) {
                int entryIndex = oldNext - 1;
                int entry = entries[entryIndex];

                // Rebuild hash using entry hashPrefix and table hashPrefix.
                int hash = ((entry & ~mask) | oldHash);
                int newHashFull = hash & newMask;
                int newNext = HashTableSupport.tableGet(newTable, newHashFull);
                // Head insertion: the entry becomes the bucket head and points at the previous
                // head.
                HashTableSupport.tableSet(newTable, newHashFull, oldNext);
                entries[entryIndex] = ((~newMask & hash) | (newNext & newMask));

                // The old next pointer is taken from the saved value, because the slot was just
                // overwritten.
                oldNext = (entry & mask);
            }
        }

        table = newTable;
        // newMask 63 gives 32 - 26 = 6 in the low bits.
        metadata = 32 - Integer.numberOfLeadingZeros(newMask) & 0x1f | metadata & ~0x1f;
        return newMask;
    }

    @Override
    public final void clear() {
        if (isUninitialized()) {
            return;
        }

        incrementModCount();
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            // size() must be read before delegate.clear(). The old size, at least 3, becomes the
            // expected size for the arrays the next put allocates. This drops the modification
            // count bits.
            metadata = Math.min(Math.max(size(), 3), 1073741823);
            delegate.clear();
            table = null;
            size = 0;
            return;
        }
        // Only slots below size need clearing, because removal and array growth leave later slots
        // null or 0. The table length and the metadata exponent are kept.
        Arrays.fill(getKeys(), 0, size, null);
        Arrays.fill(getValues(), 0, size, null);
        Object tableObject = table;
        Objects.requireNonNull(tableObject);
        // the hash table is stored as byte[], short[] or int[] depending on its size
        if (tableObject instanceof byte[]) {
            Arrays.fill((byte[]) tableObject, (byte) 0);
        } else if (tableObject instanceof short[]) {
            Arrays.fill((short[]) tableObject, (short) 0);
        } else {
            Arrays.fill((int[]) tableObject, 0);
        }
        Arrays.fill(getEntries(), 0, size, 0);
        size = 0;
    }

    public final int hashMask() {
        // An exponent of 4 gives mask 15.
        return (1 << (metadata & 31)) - 1;
    }

    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }
        int localHash = Logger3.smearedHash(key);
        int localMask = hashMask();
        Object tableObject = table;
        Objects.requireNonNull(tableObject);
        int hashIndex = HashTableSupport.tableGet(tableObject, localHash & localMask);
        if (hashIndex == 0) {
            return -1;
        }
        int hashPrefix = (localHash & ~localMask);
        do {
            int entryIndex = hashIndex - 1;
            int entry = getEntries()[entryIndex];
            if (((entry & ~localMask) == hashPrefix)
                    && com.google.common.base.Objects.equal(key, getKeys()[entryIndex])) {
                return entryIndex;
            }
            hashIndex = (entry & localMask);
        } while (hashIndex != 0);
        return -1;
    }

    /**
     * Valid only for 0 <= index < size while the map is compact.
     */
    public static Object keyAt(CompactHashMap map, int index) {
        return map.getKeys()[index];
    }

    public static Object valueAt(CompactHashMap map, int index) {
        return map.getValues()[index];
    }

    @Override
    public final Set<Object> keySet() {
        // Views are created on first use and then reused.
        return (Set<Object>) (keySetView == null ? (keySetView = new KeySetView(this)) : keySetView);
    }

    @Override
    public final Set<Entry<Object, Object>> entrySet() {
        return (Set<Entry<Object, Object>>) (entrySetView == null ? (entrySetView = new EntrySetView(this)) : entrySetView);
    }

    @Override
    public final Collection<Object> values() {
        ValuesView result = valuesView;
        if (result == null) {
            result = new ValuesView(this);
            valuesView = result;
        }
        return result;
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeInt(size());
        Map<Object, Object> delegate = backingMap();
        if (delegate != null) {
            for (Entry<Object, Object> entry : delegate.entrySet()) {
                stream.writeObject(entry.getKey());
                stream.writeObject(entry.getValue());
            }
        } else {
            for (int i = 0; i < size; i++) {
                stream.writeObject(getKeys()[i]);
                stream.writeObject(getValues()[i]);
            }
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int elementCount = stream.readInt();
        metadata = Math.min(Math.max(elementCount, 3), 1073741823);
        for (int i = 0; i < elementCount; i++) {
            Object key = stream.readObject();
            Object value = stream.readObject();
            put(key, value);
        }
    }
}
