/*
 * Static helpers for m3u8 text. fetch reads a playlist over HTTP, descends through master
 * playlists by choosing the highest-bandwidth variant each time, and parses the media playlist it
 * ends at. parse and bestVariant scan the text line by line, attribute pulls values out of tags,
 * and resolve makes entries absolute. write emits either remote addresses or local file names, and
 * segmentName and keyName must match the names that M3u8DownloadTask saves under.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.Writer;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads and writes m3u8 playlists for the download job: fetches a playlist from its address
 * (following a master playlist to its best variant), saves it as remote.m3u8 in the task folder
 * with absolute addresses so that a paused download resumes without the network parse, and writes
 * the local playlist that points at the downloaded segment files.
 */
public final class M3u8Utils {
    /**
     * At depth 3 the text is parsed as it is, so a chain of master playlists cannot make the
     * recursion go on without end.
     */
    private static final int MAX_MASTER_DEPTH = 3;

    private M3u8Utils() {
    }

    /**
     * Fetches and parses the playlist at url. A response that is no media playlist with segments
     * gives a playlist whose success is false; network errors are retried retryCount times, then
     * thrown.
     */
    public static M3u8Playlist fetch(String url, Map<String, String> headers, int retryCount) throws IOException {
        IOException last = null;
        // attempt runs from 0 to retryCount, so a retryCount of 2 allows three tries, and the last
        // IOException is rethrown.
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                // Each try starts again at depth 0 from the original address.
                return fetch(url, headers, retryCount, 0);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private static M3u8Playlist fetch(String url, Map<String, String> headers, int retryCount, int depth) throws IOException {
        HttpURLConnection conn = HttpConnectionUtil.createConnection(url, headers, true);
        // Relative entries are resolved against the connection's address rather than the one
        // passed in.
        String finalUrl = conn.getURL().toString();
        String text;
        try (InputStream in = conn.getInputStream()) {
            text = readText(in);
        } finally {
            HttpConnectionUtil.closeConnection(conn);
        }
        // Below the limit, a media playlist gives no variant and goes straight to parse.
        if (depth < MAX_MASTER_DEPTH) {
            String variant = bestVariant(text, finalUrl);
            if (variant != null) {
                // The variant is fetched with the same headers, one level deeper.
                return fetch(variant, headers, retryCount, depth + 1);
            }
        }
        return parse(text, finalUrl);
    }

    /** Parses the saved remote.m3u8 (absolute addresses) of a task folder. */
    public static M3u8Playlist parseFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The file's own URI is the base, so any relative entry resolves against the folder
            // that holds the file.
            M3u8Playlist playlist = parse(readText(in), file.toURI().toString());
            // Unlike fetch, a playlist without a header or segments is an error here.
            if (!playlist.success) {
                throw new IOException("no segments in " + file);
            }
            return playlist;
        }
    }

    /** Writes the playlist into dir as remote.m3u8, with absolute addresses. */
    public static void saveResult(File dir, M3u8Playlist playlist) throws IOException {
        write(new File(dir, "remote.m3u8"), playlist, false);
    }

    /**
     * Writes the playlist for playback from disk: segment i is the file segmentName(i) and each
     * key the file keyName(url) next to the playlist file.
     */
    public static void writeLocal(File file, M3u8Playlist playlist) throws IOException {
        write(file, playlist, true);
    }

    public static String segmentName(int index) {
        // Index 0 becomes "0.ts", so file names follow playlist order, not media sequence numbers.
        return index + ".ts";
    }

    public static String keyName(String keyUrl) {
        // The same key address always maps to the same name, which lets download find a key that
        // is already on disk.
        return "key_" + Integer.toHexString(keyUrl.hashCode()) + ".key";
    }

    private static void write(File file, M3u8Playlist playlist, boolean local) throws IOException {
        // Any existing file is overwritten, and the text is written as UTF-8.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            w.write("#EXTM3U\n");
            w.write("#EXT-X-VERSION:" + playlist.version + "\n");
            // Rounded up to whole seconds, so 9.2 becomes 10.
            w.write("#EXT-X-TARGETDURATION:" + (int) Math.ceil(playlist.targetDuration) + "\n");
            w.write("#EXT-X-MEDIA-SEQUENCE:" + playlist.mediaSequence + "\n");
            String currentKey = null;
            for (int i = 0; i < playlist.segments.size(); i++) {
                M3u8Playlist.Segment s = playlist.segments.get(i);
                // The IV is added only when the playlist gave one. Local output points at the
                // key's file name instead of its address.
                String keyLine = s.keyMethod == null ? null : "#EXT-X-KEY:METHOD=" + s.keyMethod
                        + ",URI=\"" + (local ? keyName(s.keyUrl) : s.keyUrl) + "\""
                        + (s.keyIv != null ? ",IV=" + s.keyIv : "");
                // A key line is written only when the key changes. A switch from encrypted to
                // plain writes METHOD=NONE, and consecutive segments with the same key share one
                // line.
                if (keyLine == null && currentKey != null) {
                    w.write("#EXT-X-KEY:METHOD=NONE\n");
                } else if (keyLine != null && !keyLine.equals(currentKey)) {
                    w.write(keyLine + "\n");
                }
                currentKey = keyLine;
                if (s.discontinuity) {
                    w.write("#EXT-X-DISCONTINUITY\n");
                }
                // The duration is written in Java's float text, such as "10.0", followed by an
                // empty title.
                w.write("#EXTINF:" + s.duration + ",\n");
                w.write((local ? segmentName(i) : s.url) + "\n");
            }
            // ENDLIST is always written, so the output is a finished playlist, not a live one.
            w.write("#EXT-X-ENDLIST\n");
        }
    }

    /** The address of the highest-bandwidth variant of a master playlist, or null for a media playlist. */
    static String bestVariant(String text, String baseUrl) throws IOException {
        BufferedReader reader = new BufferedReader(new StringReader(text));
        String line;
        String best = null;
        long bestBandwidth = -1;
        // -2 means no STREAM-INF tag is waiting for its address. A tag sets pending to its
        // bandwidth, or to 0 when the bandwidth is missing or unreadable, and the next URI line
        // uses it up.
        long pending = -2;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                String bw = attribute(line, "BANDWIDTH");
                try {
                    pending = bw == null ? 0 : Long.parseLong(bw);
                } catch (NumberFormatException e) {
                    pending = 0;
                }
            } else if (!line.startsWith("#") && pending != -2) {
                // The comparison is strict, so on equal bandwidth the first variant wins. Variants
                // at 800000 and 1500000 give the second.
                if (pending > bestBandwidth) {
                    bestBandwidth = pending;
                    best = resolve(baseUrl, line);
                }
                pending = -2;
            }
        }
        return best;
    }

    /** Parses a media playlist; relative addresses are resolved against baseUrl. */
    static M3u8Playlist parse(String text, String baseUrl) throws IOException {
        M3u8Playlist playlist = new M3u8Playlist();
        playlist.url = baseUrl;
        BufferedReader reader = new BufferedReader(new StringReader(text));
        String line;
        // Segments are still collected without an #EXTM3U line, but success then stays false.
        boolean header = false;
        float duration = 0;
        boolean discontinuity = false;
        String keyMethod = null;
        String keyUrl = null;
        String keyIv = null;
        long sequence = 0;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#EXTM3U")) {
                header = true;
            } else if (line.startsWith("#EXT-X-VERSION:")) {
                // 15 is the length of "#EXT-X-VERSION:", and a bad number keeps 3.
                playlist.version = parseInt(line.substring(15), 3);
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                playlist.targetDuration = parseFloat(line.substring(22));
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                // Segments after this tag are numbered from its value. A value outside int range
                // falls back to 0.
                playlist.mediaSequence = parseInt(line.substring(22), 0);
                sequence = playlist.mediaSequence;
            } else if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                // Only the number before the comma is kept: "#EXTINF:9.009,title" gives 9.009.
                duration = parseFloat(comma < 0 ? value : value.substring(0, comma));
            } else if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                discontinuity = true;
            } else if (line.startsWith("#EXT-X-KEY:")) {
                String method = attribute(line, "METHOD");
                // A missing method or METHOD=NONE clears the key for the segments that follow.
                if (method == null || "NONE".equals(method)) {
                    keyMethod = null;
                    keyUrl = null;
                    keyIv = null;
                } else {
                    String uri = attribute(line, "URI");
                    // This exception escapes parse, so a fetch of such a playlist is retried and
                    // then fails.
                    if (uri == null) throw new IOException("key without URI: " + line);
                    keyMethod = method;
                    // The key address is resolved like a segment's, and the IV is kept as text.
                    keyUrl = resolve(baseUrl, uri);
                    keyIv = attribute(line, "IV");
                }
            } else if (!line.startsWith("#")) {
                M3u8Playlist.Segment s = new M3u8Playlist.Segment();
                s.url = resolve(baseUrl, line);
                s.duration = duration;
                s.keyMethod = keyMethod;
                s.keyUrl = keyUrl;
                s.keyIv = keyIv;
                // The segment takes the running number, which then advances, so a media sequence
                // of 100 gives 100, 101, 102 and so on.
                s.sequence = sequence++;
                s.discontinuity = discontinuity;
                playlist.segments.add(s);
                // A missing or too small target-duration tag is raised to the longest segment.
                if (duration > playlist.targetDuration) playlist.targetDuration = duration;
                // The reset means a segment without its own EXTINF gets 0, and a discontinuity
                // applies to one segment only.
                duration = 0;
                discontinuity = false;
            }
        }
        playlist.success = header && !playlist.segments.isEmpty();
        return playlist;
    }

    static String resolve(String baseUrl, String entry) throws IOException {
        // An entry like "seg1.ts" replaces the last path part of the base, while an absolute entry
        // stands on its own. A malformed address throws MalformedURLException, which is an
        // IOException.
        return new URL(new URL(baseUrl), entry).toString();
    }

    static String attribute(String line, String name) {
        int i = line.indexOf(name + "=");
        // A match must follow ':' or ',', so a search for BANDWIDTH skips the match inside
        // AVERAGE-BANDWIDTH, where a '-' comes before it.
        while (i > 0 && line.charAt(i - 1) != ':' && line.charAt(i - 1) != ',') {
            i = line.indexOf(name + "=", i + 1);
        }
        if (i < 0) return null;
        int start = i + name.length() + 1;
        // A quoted value runs to the closing quote, so commas inside the quotes stay in the value.
        // A missing closing quote takes the rest of the line.
        if (start < line.length() && line.charAt(start) == '"') {
            int end = line.indexOf('"', start + 1);
            return end < 0 ? line.substring(start + 1) : line.substring(start + 1, end);
        }
        int end = line.indexOf(',', start);
        // An unquoted value ends at the next comma: "BANDWIDTH=1280000,RESOLUTION=..." gives
        // "1280000".
        return end < 0 ? line.substring(start) : line.substring(start, end);
    }

    private static String readText(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Lines are joined again with '\n', so CRLF line endings end up as '\n'.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /**
     * Returns the fallback for unreadable text, including numbers beyond int range.
     */
    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Unreadable text gives 0 instead of an error.
     */
    private static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
