/*
 * Stand-in (stubs/): source 9's api (the app's Looklook module) in the local video-site replacement (SiteServer),
 * plain JSON GETs under /api.php:
 * - v1.user/appConfig: the api host list ("|") and parser prefixes (","): this server;
 * - v1.vod/types: the categories with their filter values (area, year);
 * - v1.vod?type&area&year&class&by(hits|time|score|store_num)&wd&limit&page: one page of matching videos;
 * - v1.vod/detail?vod_id: summary and two play lines, "MP4" (direct files) and "HLS" (addresses "ll:<video>:<episode>"
 *   that go through the parser v1.parse?url=, which answers {"url": the episode's playlist}).
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Looklook {

    static SiteServer.Res handle(SiteServer.Req req) {
        switch (req.path) {
            case "/api.php/v1.user/appConfig":
                return ok(Map.of("yumingList", SiteServer.baseUrl(), "url", parser()));
            case "/api.php/v1.vod/types": {
                List<Object> types = new ArrayList<>();
                for (Catalog.Category c : Catalog.CATEGORIES) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("type_id", Integer.parseInt(c.id));
                    t.put("type_name", c.name);
                    t.put("type_extend", Map.of("area", String.join(",", Catalog.AREAS), "year", String.join(",", Catalog.YEARS)));
                    types.add(t);
                }
                return ok(Map.of("list", types));
            }
            case "/api.php/v1.vod": return list(req);
            case "/api.php/v1.vod/detail": return detail(req.q("vod_id"));
            case "/api.php/v1.parse": {
                String[] parts = String.valueOf(req.q("url")).split(":");
                Catalog.Video v = parts.length == 3 && parts[0].equals("ll") ? Catalog.video(parts[1]) : null;
                int e = parts.length == 3 ? Catalog.parseInt(parts[2], 0) : 0;
                if (v == null || e < 1 || e > v.episodes) return SiteServer.Res.json(Map.of("code", 0, "msg", "no such episode"));
                return SiteServer.Res.json(Map.of("code", 200, "url", Media.m3u8Url(v, e)));
            }
            default: return SiteServer.Res.notFound();
        }
    }

    private static String parser() { return SiteServer.baseUrl() + "/api.php/v1.parse?url="; }

    private static SiteServer.Res list(SiteServer.Req req) {
        String area = req.q("area"), year = req.q("year"), cls = req.q("class"), by = req.q("by");
        List<Catalog.Video> found = new ArrayList<>();
        for (Catalog.Video v : Catalog.find(req.q("type"), req.q("wd"))) {
            if ((area == null || area.equals(v.area)) && (year == null || year.equals(v.year))
                    && (cls == null || cls.isEmpty() || v.category().name.equals(cls))) found.add(v);
        }
        if ("hits".equals(by) || "store_num".equals(by)) found.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
        if ("score".equals(by)) found.sort(Comparator.comparingDouble((Catalog.Video v) -> v.score).reversed());
        if ("time".equals(by)) found.sort(Comparator.comparing((Catalog.Video v) -> v.time).reversed());
        int limit = Math.max(1, Catalog.parseInt(req.q("limit"), 20));
        List<Object> items = new ArrayList<>();
        for (Catalog.Video v : Catalog.page(found, Catalog.parseInt(req.q("page"), 1), limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vod_id", v.id);
            m.put("vod_name", v.name);
            m.put("vod_pic", Media.coverUrl(v));
            m.put("vod_actor", v.actor);
            m.put("vod_remarks", v.note());
            m.put("vod_class", v.category().name);
            m.put("type_id", Integer.parseInt(v.tid));
            items.add(m);
        }
        return ok(Map.of("list", items, "total", found.size()));
    }

    private static SiteServer.Res detail(String id) {
        Catalog.Video v = Catalog.video(id);
        if (v == null) return SiteServer.Res.json(Map.of("code", 0, "msg", "no such video"));
        List<Object> mp4 = new ArrayList<>(), hls = new ArrayList<>();
        for (int e = 1; e <= v.episodes; e++) {
            mp4.add(Map.of("nid", e, "name", MacCms.episodeName(v, e), "url", Media.mp4Url(v, e)));
            hls.add(Map.of("nid", e, "name", MacCms.episodeName(v, e), "url", "ll:" + v.id + ":" + e));
        }
        List<Object> lines = List.of(
                Map.of("player_info", Map.of("show", "MP4", "parse", ""), "urls", mp4),
                Map.of("player_info", Map.of("show", "HLS", "parse", parser()), "urls", hls));
        return ok(Map.of("vod_id", v.id, "vod_name", v.name, "vod_content", v.des, "vod_play_list", lines));
    }

    private static SiteServer.Res ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("msg", "");
        out.put("data", data);
        return SiteServer.Res.json(out);
    }

    private Looklook() {}
}
