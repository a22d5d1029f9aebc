/*
 * Holds a list of track groups compared by contents, with a lazily cached hash. The constructor
 * checks every pair for equality and logs duplicates instead of rejecting them. EMPTY is a shared
 * instance with no groups.
 */
package unnamed;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public int hash;
    public final ObjectList trackGroups;
    public final int length;

    static {
        Integer.toString(0, 36);
    }

    public TrackGroupArray(TrackGroup... groups) {
        super();
        this.trackGroups = (ObjectList) ArrayUtils.copyOf(groups);
        int i = groups.length;
        this.length = i;
        // Each pair is compared once, O(n²); a duplicate is logged with an
        // IllegalArgumentException and construction still completes.
        for (i = 0; i < this.trackGroups.size; i++) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < this.trackGroups.size; i3++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i3))) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                            "Multiple identical TrackGroups added to one TrackGroupArray.");
                    Logger2.log(
                            "TrackGroupArray",
                            "",
                            illegalArgumentException);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Requires the exact class, equal length and equal group lists.
            if (TrackGroupArray.class == o.getClass()) {
                TrackGroupArray trackGroupArray = (TrackGroupArray) o;
                if (length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final TrackGroup get(final int n) {
        return (TrackGroup) this.trackGroups.get(n);
    }

    @Override
    public final int hashCode() {
        int i;
        int hashCode;
        i = this.hash;
        // 0 means not yet computed, so a list whose hash is 0 is recomputed on each call; racing
        // callers compute the same value.
        if (i == 0) {
            hashCode = trackGroups.hashCode();
            i = hashCode;
            this.hash = i;
        }
        return i;
    }

}
