/*
 * Keeps per-index state for one key: a bit set of values, a bit set of enabled flags, the newest
 * timestamp per index in seconds, and per-index lists of timestamps in seconds. The full
 * constructor seeds each list with one entry from initialTimestamps and starts disallowed; the
 * short one starts empty and allowed. applyUpdate merges one i3b into these structures and leaves
 * alone any part whose update field is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventStateTracker {
    public boolean isAllowed;
    public final hya parent;
    public vd9 config;

    public BitSet enabledBits;
    public String key;

    public BitSet valueBits;

    public Map<Integer, Long> timestamps;
    public pd timestampLists;

    public EventStateTracker(hya parent, String key, vd9 config, BitSet enabledBits, BitSet valueBits, Map timestamps, Map initialTimestamps, h_2 extra) {
        this.parent = parent;
        this.key = key;
        this.enabledBits = enabledBits;
        this.valueBits = valueBits;
        this.timestamps = timestamps;
        this.timestampLists = new pd();
        // Each initial timestamp becomes a one-element list, so later updates append to it.
        for (Integer integer : (Set<Integer>) initialTimestamps.keySet()) {
            ArrayList arr = new ArrayList();
            arr.add((Long) initialTimestamps.get(integer));
            this.timestampLists.put(integer, arr);
        }
        this.isAllowed = false;
        this.config = config;
    }
    public EventStateTracker(hya parent, String key) {
        this.parent = parent;
        this.key = key;
        this.isAllowed = true;
        this.enabledBits = new BitSet();
        this.valueBits = new BitSet();
        this.timestamps = new pd();
        this.timestampLists = new pd();
    }

    public final void applyUpdate(i3b update) {
        int index = update.a();
        Boolean value = update.c;
        if (value != null) {
            this.valueBits.set(index, value.booleanValue());
        }
        Boolean enabled = update.d;
        if (enabled != null) {
            this.enabledBits.set(index, enabled.booleanValue());
        }
        Long timestamp = update.e;
        if (timestamp != null) {
            Long current = this.timestamps.get(index);
            // Milliseconds are truncated to seconds before comparing, and the stored value only
            // grows. With 5000 stored and an update of 5000999 ms, 5000 is not greater, so nothing
            // changes.
            long seconds = timestamp.longValue() / 1000;
            if (current == null || seconds > current.longValue()) {
                this.timestamps.put(index, Long.valueOf(seconds));
            }
        }
        Long listTimestamp = update.f;
        if (listTimestamp != null) {
            // The list for an index is created on first use and registered in timestampLists.
            List list = (List) this.timestampLists.getOrDefault(index, null);
            if (list == null) {
                list = new ArrayList();
                this.timestampLists.put(index, list);
            }
            if (update.h()) {
                list.clear();
            }
            wpa.a();
            hya parent = this.parent;
            // A second clear applies only when parent.e().F(key, bx6.j0) holds and update.g() is
            // true.
            if (parent.e().F(this.key, bx6.j0) && update.g()) {
                list.clear();
            }
            wpa.a();
            if (this.parent.e().F(this.key, bx6.j0)) {
                // Under that same check, the seconds value is added only if the list lacks it;
                // without the check, duplicates are appended.
                long listSeconds = listTimestamp.longValue() / 1000;
                if (list.contains(Long.valueOf(listSeconds))) {
                    return;
                }
                list.add(Long.valueOf(listSeconds));
                return;
            }
            list.add(Long.valueOf(update.f.longValue() / 1000));
        }
    }
}
