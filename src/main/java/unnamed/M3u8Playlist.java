/*
 * A plain mutable holder that M3u8Utils.parse fills through its public fields, with one derived
 * value, the total duration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed m3u8 media playlist: its segments in play order, each with its absolute address and
 * its AES-128 key, if any. DownloadVideoWorker's parse callback hands it on with its task,
 * DownloadVideoTask keeps it (mM3U8), M3u8Utils reads and writes it and M3u8DownloadTask
 * downloads its segments.
 */
public class M3u8Playlist {
    /** The address the playlist was read from (after redirects and master playlists). */
    public String url;
    /** True when the address gave a media playlist with at least one segment. */
    public boolean success;
    /**
     * Stays 3 when the text has no version line, and parse also falls back to 3 when the version
     * cannot be read.
     */
    public int version = 3;
    /**
     * In seconds. parse raises it to the longest segment, and writing rounds it up to a whole
     * number.
     */
    public float targetDuration;
    /**
     * The sequence number of the first segment; the segments after it count up from this value.
     */
    public long mediaSequence;
    public final List<Segment> segments = new ArrayList<>();

    public static final class Segment {
        /** Absolute address of the segment. */
        public String url;
        /**
         * In seconds, from the segment's EXTINF line, or 0 when that line is missing or
         * unreadable.
         */
        public float duration;
        /** "AES-128" or null for a plain segment. */
        public String keyMethod;
        /** Absolute address of the key, and its IV text as the playlist gives it (or null). */
        public String keyUrl;
        public String keyIv;
        /** The segment's media sequence number (its default IV). */
        public long sequence;
        /**
         * True when a discontinuity tag came before this segment, and write puts the tag back
         * before the segment's EXTINF line.
         */
        public boolean discontinuity;
    }

    /** Sum of the segment durations in seconds. */
    public float getDuration() {
        // For example, segments of 10, 10 and 4.5 seconds give 24.5.
        float total = 0;
        for (Segment s : segments) total += s.duration;
        return total;
    }
}
