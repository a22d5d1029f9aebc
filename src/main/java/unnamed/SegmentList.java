/*
 * Holds a read-only list of timed segments, each with flags, a list of index/position points, an
 * order value and a size. Instances pass through an Android Parcel. writeToParcel writes a segment
 * count and then each segment's fields in a fixed order. The Parcel constructors of SegmentList
 * and Segment read them back in exactly that order, so any field added or moved must change both
 * sides together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentList extends SegmentListBase {

    public static final class Segment {

        public final long startMs;
        public final boolean enabled;
        public final boolean skippable;
        public final boolean autoSkip;
        public final List<SegmentPoint> points;
        public final long endMs;
        public final boolean visible;
        public final long durationMs;
        public final int sortOrder;
        public final int width, height;

        public Segment(long startMs, boolean enabled, boolean skippable, boolean autoSkip,
                List<SegmentPoint> points,
                long endMs, boolean visible, long durationMs, int sortOrder, int w, int h) {
            this.startMs = startMs;
            this.enabled = enabled;
            this.skippable = skippable;
            this.autoSkip = autoSkip;
            // The list is wrapped in an unmodifiable view, so callers cannot change it through the
            // segment, but changes to the list passed in still show through.
            this.points = Collections.unmodifiableList(points);
            this.endMs = endMs;
            this.visible = visible;
            this.durationMs = durationMs;
            this.sortOrder = sortOrder;
            this.width = w;
            this.height = h;
        }

        /**
         * Reads fields in the same order as the loop body in writeToParcel.
         */
        public Segment(Parcel in) {
            this.startMs = in.readLong();
            // Booleans travel as bytes, and any byte other than 1 reads as false.
            enabled = (in.readByte() == 1);
            skippable = (in.readByte() == 1);
            autoSkip = (in.readByte() == 1);
            // A count comes first, then each point as an int index followed by a long position; a
            // count of 0 gives an empty list.
            int points = in.readInt();
            List<SegmentPoint> segmentPoints = new ArrayList<>(points);
            for (int i = 0; i < points; i++) {
                segmentPoints.add(new SegmentPoint(in.readInt(), in.readLong()));
            }
            this.points = Collections.unmodifiableList(segmentPoints);

            this.endMs = in.readLong();
            visible = (in.readByte() == 1);
            durationMs = in.readLong();
            sortOrder = in.readInt();
            width = in.readInt();
            height = in.readInt();

        }


    }

    /**
     * Android uses this creator to rebuild a SegmentList from a parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<SegmentList> CREATOR =
            new Parcelable.Creator<SegmentList>() {
                @Override
                public SegmentList createFromParcel(Parcel in) {
                    return new SegmentList(in);
                }

                @Override
                public SegmentList[] newArray(int size) {
                    return new SegmentList[size];
                }
            };

    public static final class SegmentPoint {

        public final int index;
        public final long positionMs;

        public SegmentPoint(int index, long positionMs) {
            this.index = index;
            this.positionMs = positionMs;
        }
    }

    public final List<Segment> segments;

    public SegmentList(List<Segment> segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    /**
     * A segment count comes first, then each segment read in turn; a count of 0 gives an empty
     * list.
     */
    public SegmentList(Parcel in) {
        int segments = in.readInt();
        List<Segment> segmentList = new ArrayList<>(segments);
        for (int i = 0; i < segments; i++) {
            segmentList.add(new Segment(in));
        }
        this.segments = Collections.unmodifiableList(segmentList);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the two Parcel constructors field for field, or every value
        // after the first mismatch is read from the wrong offset.
        dest.writeInt(segments.size());
        for (Segment segment : segments) {
            dest.writeLong(segment.startMs);
            // True is written as 1 and false as 0, matching the == 1 test on read.
            dest.writeByte((byte) (segment.enabled ? 1 : 0));
            dest.writeByte((byte) (segment.skippable ? 1 : 0));
            dest.writeByte((byte) (segment.autoSkip ? 1 : 0));

            dest.writeInt(segment.points.size());
            for (SegmentPoint point : segment.points) {
                dest.writeInt(point.index);
                dest.writeLong(point.positionMs);
            }

            dest.writeLong(segment.endMs);
            dest.writeByte((byte) (segment.visible ? 1 : 0));
            dest.writeLong(segment.durationMs);
            dest.writeInt(segment.sortOrder);
            dest.writeInt(segment.width);
            dest.writeInt(segment.height);

        }
    }

}
