/*
 * Stand-in (stubs/): source 13's api (the app's VodSource and FivedyVideosByFilterFlow) in the local video-site
 * replacement (SiteServer). Requests are JSON POSTs to /api/<name> whose fields are signed: "sign" is the MD5 (hex) of
 * the other fields as key+value in key order, then the salt the app signs with; a bad sign is refused. Answers are
 * {"code":200,"msg":"ok","data":...} with data encrypted (Base64 of AES/CBC/PKCS#7 under SiteServer.vodKey/vodIv).
 * touristLogin registers a guest (or logs the given id in again) and hands out a token. Each video has two lines,
 * "mp4" and "hls"; an episode's address is "vod:<video>:<episode>", which getParse turns into the file's address.
 */
package stubs.sites;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Vod {

    /** The salt VodSource.signedRequest signs with. */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final String ALL = "\u5168\u90e8";

    /** Guest ids and their tokens. */
    static final Map<Long, String> USERS = new ConcurrentHashMap<>();

    static boolean handles(String path) {
        return List.of("/api/touristLogin", "/api/indexList", "/api/tagList", "/api/vodList", "/api/searchList",
                "/api/getVideoInfo", "/api/getVideoList", "/api/getParse").contains(path);
    }

    static SiteServer.Res handle(SiteServer.Req req) {
        Map<String, String> p = new TreeMap<>();
        try {
            Map<?, ?> body = SiteServer.GSON.fromJson(req.body, Map.class);
            if (body != null) body.forEach((k, v) -> p.put(String.valueOf(k), String.valueOf(v)));
        } catch (RuntimeException e) {
            return refuse("bad body");
        }
        String sign = p.remove("sign");
        if (sign == null || !sign.equals(sign(p))) return refuse("sign error");
        Object data;
        switch (req.path) {
            case "/api/touristLogin": {
                long id = Catalog.parseInt(p.get("id"), 0);
                if (id <= 0 || !USERS.containsKey(id)) id = 1000 + USERS.size() + 1;
                String token = UUID.randomUUID().toString();
                USERS.put(id, token);
                data = Map.of("id", id, "token", token);
                break;
            }
            case "/api/indexList": {
                List<Catalog.Video> hot = new ArrayList<>(Catalog.VIDEOS);
                hot.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
                List<Object> recList = new ArrayList<>();
                for (Catalog.Category c : Catalog.CATEGORIES) recList.add(column(c.name, Catalog.find(c.id, null)));
                data = Map.of("rec", List.of(column("Hot", hot.subList(0, 6))), "recList", recList);
                break;
            }
            case "/api/tagList": {
                List<Object> tags = new ArrayList<>();
                for (Catalog.Category c : Catalog.CATEGORIES) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("type_id", Integer.parseInt(c.id));
                    t.put("type_name", c.name);
                    t.put("area", withAll(Catalog.AREAS));
                    t.put("lang", withAll(List.of("Mandarin", "Japanese", "English", "Korean")));
                    t.put("year", withAll(Catalog.YEARS));
                    tags.add(t);
                }
                data = tags;
                break;
            }
            case "/api/vodList": {
                List<Catalog.Video> found = new ArrayList<>();
                for (Catalog.Video v : Catalog.find(p.get("type_id"), null)) {
                    if (any(p.get("area"), v.area) && any(p.get("lang"), v.lang) && any(p.get("year"), v.year)) found.add(v);
                }
                data = vods(page(found, p));
                break;
            }
            case "/api/searchList":
                data = vods(page(Catalog.find(null, p.get("keyword")), p));
                break;
            case "/api/getVideoInfo": {
                Catalog.Video v = Catalog.video(p.get("vod_id"));
                if (v == null) return refuse("no such video");
                List<Object> lines = new ArrayList<>();
                for (String type : List.of("mp4", "hls")) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("type", type);
                    line.put("name", type.toUpperCase());
                    if (v.episodes == 1) line.put("url", "vod:" + v.id + ":1");
                    lines.add(line);
                }
                data = Map.of("vod_id", v.id, "total", v.episodes, "list", lines);
                break;
            }
            case "/api/getVideoList": {
                Catalog.Video v = Catalog.video(p.get("vod_id"));
                if (v == null) return refuse("no such video");
                List<Object> episodes = new ArrayList<>();
                for (int e = 1; e <= v.episodes; e++) episodes.add(Map.of("name", MacCms.episodeName(v, e), "url", "vod:" + v.id + ":" + e));
                data = episodes;
                break;
            }
            case "/api/getParse": {
                String[] parts = String.valueOf(p.get("url")).split(":");
                Catalog.Video v = parts.length == 3 && parts[0].equals("vod") ? Catalog.video(parts[1]) : null;
                int e = parts.length == 3 ? Catalog.parseInt(parts[2], 0) : 0;
                if (v == null || e < 1 || e > v.episodes) return refuse("no such episode");
                data = Map.of("url", "hls".equals(p.get("type")) ? Media.m3u8Url(v, e) : Media.mp4Url(v, e));
                break;
            }
            default:
                return SiteServer.Res.notFound();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 200);
        out.put("msg", "ok");
        out.put("data", SiteServer.aes(SiteServer.GSON.toJson(data), SiteServer.vodKey, SiteServer.vodIv));
        return SiteServer.Res.json(out);
    }

    /** MD5 (lower-case hex) of key+value for each field in key order, then the salt. */
    static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append(v));
        sb.append(SIGN_SALT);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SiteServer.Res refuse(String msg) { return SiteServer.Res.json(Map.of("code", 400, "msg", msg)); }

    private static boolean any(String wanted, String value) { return wanted == null || wanted.equals(ALL) || wanted.equals(value); }

    private static List<String> withAll(List<String> values) {
        List<String> out = new ArrayList<>();
        out.add(ALL);
        out.addAll(values);
        return out;
    }

    private static List<Catalog.Video> page(List<Catalog.Video> found, Map<String, String> p) {
        return Catalog.page(found, Catalog.parseInt(p.get("page"), 1), Math.max(1, Catalog.parseInt(p.get("pageSize"), 30)));
    }

    private static Map<String, Object> column(String name, List<Catalog.Video> videos) { return Map.of("name", name, "list", vods(videos)); }

    private static List<Object> vods(List<Catalog.Video> videos) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Video v : videos) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vod_id", v.id);
            m.put("vod_name", v.name);
            m.put("vod_pic", Media.coverUrl(v));
            m.put("vod_actor", v.actor);
            m.put("vod_remarks", v.note());
            m.put("vod_content", v.des);
            out.add(m);
        }
        return out;
    }

    private Vod() {}
}
