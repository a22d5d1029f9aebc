/*
 * Value key made of an id, a byte array and a start/end pair, so it can be used in hash-based
 * collections.
 */
package unnamed;

import java.util.Arrays;

public final class ByteKey {
    public final byte[] data;
    public final int start;
    public final int end;
    public final int id;

    public ByteKey(int id, byte[] data, int start, int end) {
        this.id = id;
        this.data = data;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ByteKey key = (ByteKey) o;
        // Equality compares the whole array contents with Arrays.equals, plus start and end, so
        // keys over equal bytes but different bounds are unequal.
        return id == key.id
                && start == key.start &&
                end == key.end &&
                Arrays.equals(data, key.data);
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal keys always get equal hashes.
        int result = id;
        result = 31 * result + Arrays.hashCode(data);
        result = 31 * result + start;
        result = 31 * result + end;
        return result;
    }
}
