/*
 * Tracks a requested position by period index and an optional event time, and keeps it usable
 * across timeline changes: updatePeriodIndex moves the index to a new timeline and reports whether
 * the request still applies, and isLaterThan compares it with a playback state.
 * requestedPositionUs is -1 without an event time, which is kept only when its b() is true.
 */
package unnamed;

public final class PositionInfo {
    public final String periodUid;
    public final vpa timeline;
    public wya eventTime;
    public boolean isPrepared;
    public boolean isLoading;
    public int periodIndex;
    public long requestedPositionUs;

    public PositionInfo(vpa timeline, String periodUid, int periodIndex, wya eventTime) {
        this.timeline = timeline;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.requestedPositionUs = eventTime == null ? -1 : eventTime.d;
        if (eventTime != null && eventTime.b()) {
            this.eventTime = eventTime;
        }
    }

    /**
     * An index inside the old timeline is remapped from the old entry at that index, walking j
     * from its l to m; the first j whose f value the new timeline finds gives the new index
     * through c. An index past the old end is kept only if the new timeline covers it.
     */
    public final boolean updatePeriodIndex(fy7 oldTimeline, fy7 newTimeline) {
        int newPeriodIndex = this.periodIndex;
        if (newPeriodIndex < oldTimeline.c()) {
            oldTimeline.e(newPeriodIndex, this.timeline.a, 0);
            int j = this.timeline.a.l;
            while (true) {
                if (j > this.timeline.a.m) {
                    // none of the old periods exists in the new timeline
                    newPeriodIndex = -1;
                    break;
                }
                int index = newTimeline.a(oldTimeline.f(j));
                if (index != -1) {
                    newPeriodIndex = newTimeline.d(index, this.timeline.b, false).c;
                    break;
                }
                j++;
            }
        } else if (newPeriodIndex >= newTimeline.c()) {
            newPeriodIndex = -1;
        }
        this.periodIndex = newPeriodIndex;
        if (newPeriodIndex == -1) {
            return false;
        }
        if (this.eventTime == null) {
            return true;
        }
        // A surviving index still fails when the new timeline no longer finds eventTime's a.
        return newTimeline.a(this.eventTime.a) != -1;
    }


    /**
     * Without d, any change of index counts as later; with d, a request with no position (-1) is
     * never later and a larger d position always is.
     */
    public final boolean isLaterThan(ila playbackInfo) {
        if (playbackInfo.d == null) {
            return this.periodIndex != playbackInfo.c;
        }
        long j = this.requestedPositionUs;
        if (j == -1) {
            return false;
        }
        if (playbackInfo.d.d > j) {
            return true;
        }
        if (this.eventTime == null) {
            return false;
        }
        int oldPeriodIndex = playbackInfo.b.a(playbackInfo.d.a);
        int newPeriodIndex = playbackInfo.b.a(this.eventTime.a);
        // Ties fall through in order: position, period index, then b and c; equal position and
        // index with d.b 2 against eventTime.b 1 gives true, as do equal b with d.c 3 against
        // eventTime.c 2.
        if (playbackInfo.d.d < this.eventTime.d || oldPeriodIndex < newPeriodIndex) {
            return false;
        }
        if (oldPeriodIndex > newPeriodIndex) {
            return true;
        }
        if (playbackInfo.d.b()) {
            int oldNextAdCount = playbackInfo.d.b;
            int oldAdIndex = playbackInfo.d.c;
            int newNextAdCount = this.eventTime.b;
            if (oldNextAdCount <= newNextAdCount) {
                return oldNextAdCount == newNextAdCount && oldAdIndex > this.eventTime.c;
            }
            return true;
        } else if (playbackInfo.d.e != -1 && playbackInfo.d.e <= this.eventTime.b) {
            return false;
        } else {
            return true;
        }
    }
}
