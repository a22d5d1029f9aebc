/*
 * Stand-in (stubs/): the media files the local video-site replacement (SiteServer) serves, generated as real bytes:
 * - /media/{video}/{episode}/video.mp4: a valid MP4 (ISO BMFF: ftyp, moov with mvhd and no tracks, mdat whose
 *   payload names the video and episode, over 512 KiB), so it is a real file with no picture; Range requests get 206.
 * - /media/{video}/{episode}/index.m3u8: an HLS media playlist of three relative segments seg0.ts..seg2.ts;
 * - /media/{video}/{episode}/segN.ts: MPEG-TS segments (PAT and PMT with their CRCs, then null packets).
 * - /img/{video}.png: a solid 16x16 PNG cover, its colour taken from the video's category.
 */
package stubs.sites;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {

    static final int SEGMENTS = 3;

    static String mp4Url(Catalog.Video v, int episode) { return SiteServer.baseUrl() + "/media/" + v.id + "/" + episode + "/video.mp4"; }

    static String m3u8Url(Catalog.Video v, int episode) { return SiteServer.baseUrl() + "/media/" + v.id + "/" + episode + "/index.m3u8"; }

    static String coverUrl(Catalog.Video v) { return SiteServer.baseUrl() + "/img/" + v.id + ".png"; }

    static SiteServer.Res handle(SiteServer.Req req) {
        String[] parts = req.path.split("/");
        if (parts.length == 3 && parts[1].equals("img") && parts[2].endsWith(".png")) {
            Catalog.Video v = Catalog.video(parts[2].substring(0, parts[2].length() - 4));
            return v == null ? SiteServer.Res.notFound() : new SiteServer.Res(200, "image/png", png(Integer.parseInt(v.tid)));
        }
        if (parts.length != 5) return SiteServer.Res.notFound();
        Catalog.Video v = Catalog.video(parts[2]);
        int episode = Catalog.parseInt(parts[3], 0);
        if (v == null || episode < 1 || episode > v.episodes) return SiteServer.Res.notFound();
        String file = parts[4];
        if (file.equals("video.mp4")) return range(req, "video/mp4", mp4(v.id + "/" + episode));
        if (file.equals("index.m3u8")) return new SiteServer.Res(200, "application/vnd.apple.mpegurl", playlist());
        if (file.matches("seg\\d+\\.ts")) {
            int n = Catalog.parseInt(file.substring(3, file.length() - 3), -1);
            if (n >= 0 && n < SEGMENTS) return range(req, "video/mp2t", segment(n));
        }
        return SiteServer.Res.notFound();
    }

    /** The whole file, or the part a "Range: bytes=from-[to]" header asks for (206). */
    private static SiteServer.Res range(SiteServer.Req req, String type, byte[] bytes) {
        String range = req.headers.get("range");
        SiteServer.Res res;
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] fromTo = range.substring(6).split("-", -1);
            int from = Catalog.parseInt(fromTo[0], 0);
            int to = fromTo[1].isEmpty() ? bytes.length - 1 : Math.min(bytes.length - 1, Catalog.parseInt(fromTo[1], bytes.length - 1));
            if (from > to) return new SiteServer.Res(416, type, new byte[0]);
            res = new SiteServer.Res(206, type, Arrays.copyOfRange(bytes, from, to + 1));
            res.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        } else {
            res = new SiteServer.Res(200, type, bytes);
        }
        res.headers.put("Accept-Ranges", "bytes");
        return res;
    }

    private static byte[] playlist() {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < SEGMENTS; i++) sb.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
        return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- MP4 ----

    private static byte[] box(String type, byte[]... parts) {
        int size = 8;
        for (byte[] p : parts) size += p.length;
        ByteBuffer b = ByteBuffer.allocate(size).putInt(size).put(type.getBytes(StandardCharsets.US_ASCII));
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    static byte[] mp4(String label) {
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.US_ASCII), new byte[]{0, 0, 2, 0},
                "isomiso2mp41".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer mvhd = ByteBuffer.allocate(100);
        mvhd.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0); // version/flags, times, timescale, duration
        mvhd.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]); // rate, volume, reserved
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) mvhd.putInt(m); // unity matrix
        mvhd.put(new byte[24]).putInt(1); // pre_defined, next track id
        byte[] moov = box("moov", box("mvhd", mvhd.array()));
        // over 512 KiB: the app counts a smaller finished download as a failed one (DownloadVideoWorker state 6)
        byte[] mdat = box("mdat", ("sample media " + label + "\n").repeat(32 * 1024).getBytes(StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(ftyp);
        out.writeBytes(moov);
        out.writeBytes(mdat);
        return out.toByteArray();
    }

    // ---- MPEG-TS ----

    /** CRC-32/MPEG-2 (polynomial 0x04C11DB7, no reflection), which PSI sections end with. */
    private static int mpegCrc(byte[] data, int len) {
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < len; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    private static byte[] psiPacket(int pid, int[] section) {
        byte[] p = new byte[188];
        Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47; p[1] = (byte) (0x40 | pid >> 8); p[2] = (byte) pid; p[3] = 0x10; p[4] = 0;
        byte[] s = new byte[section.length + 4];
        for (int i = 0; i < section.length; i++) s[i] = (byte) section[i];
        ByteBuffer.wrap(s, section.length, 4).putInt(mpegCrc(s, section.length));
        System.arraycopy(s, 0, p, 5, s.length);
        return p;
    }

    static byte[] segment(int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PAT: program 1 on PMT PID 0x1000; PMT: one H.264 stream on PID 0x100 (also the PCR PID)
        out.writeBytes(psiPacket(0, new int[]{0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00}));
        out.writeBytes(psiPacket(0x1000, new int[]{0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
                0x1B, 0xE1, 0x00, 0xF0, 0x00}));
        for (int i = 0; i < 1000 + n; i++) { // null packets (PID 0x1FFF); segments differ in length; over 512 KiB together
            byte[] p = new byte[188];
            Arrays.fill(p, (byte) 0xFF);
            p[0] = 0x47; p[1] = 0x1F; p[2] = (byte) 0xFF; p[3] = 0x10;
            out.writeBytes(p);
        }
        return out.toByteArray();
    }

    // ---- PNG ----

    private static byte[] chunk(String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        return ByteBuffer.allocate(12 + data.length).putInt(data.length).put(t).put(data).putInt((int) crc.getValue()).array();
    }

    /** A solid 16x16 RGB PNG; [shade] picks the colour. */
    static byte[] png(int shade) {
        int[][] colours = {{0x3F, 0x51, 0xB5}, {0xE9, 0x1E, 0x63}, {0x00, 0x96, 0x88}, {0xFF, 0x98, 0x00}};
        int[] c = colours[Math.floorMod(shade - 1, colours.length)];
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) {
            int o = y * 49 + 1 + x * 3;
            raw[o] = (byte) c[0]; raw[o + 1] = (byte) c[1]; raw[o + 2] = (byte) c[2];
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[1024];
        byte[] idat = Arrays.copyOf(buf, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        out.writeBytes(chunk("IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put(new byte[]{8, 2, 0, 0, 0}).array()));
        out.writeBytes(chunk("IDAT", idat));
        out.writeBytes(chunk("IEND", new byte[0]));
        return out.toByteArray();
    }

    private Media() {}
}
