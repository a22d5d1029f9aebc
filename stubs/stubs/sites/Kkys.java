/*
 * Stand-in (stubs/): source 8's api (the app's Kkys module, its VideosByFiltersFlow and SearchSuggestionFlow2) in the
 * local video-site replacement (SiteServer). Requests are form POSTs (or GETs) under /api.php; every answer
 * ({"code":1,"msg":"","data":...}) is sent encrypted: Base64 of AES/CBC/PKCS#7 under SiteServer.kkysKey/kkysIv.
 * Episode addresses are "kk:<video>:<episode>", which /video.php resolves to the episode's HLS playlist.
 * Filters of a category: area and year (their names; "全部", the app's word for "all", or 0 means any) and sort
 * (0 newest, 1 hits, 2 score).
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Kkys {

    static final int PAGE_SIZE = 10;
    static final String ALL = "\u5168\u90e8";

    static SiteServer.Res handle(SiteServer.Req req) {
        Object data;
        switch (req.path) {
            case "/api.php/Index/getTopVideoCategory": {
                List<Object> navs = new ArrayList<>();
                for (Catalog.Category c : Catalog.CATEGORIES) {
                    Map<String, Object> n = new LinkedHashMap<>();
                    n.put("nav_id", Integer.parseInt(c.id));
                    n.put("nav_name", c.name);
                    n.put("nav_type_id", Integer.parseInt(c.id));
                    navs.add(n);
                }
                data = navs;
                break;
            }
            case "/api.php/Index/getRankingList": {
                String type = req.param("type");
                List<Catalog.Video> found = Catalog.find("0".equals(type) ? null : type, null);
                found.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
                data = Map.of("list", items(Catalog.page(found, page(req), PAGE_SIZE)));
                break;
            }
            case "/api.php/Index/getHomePage": {
                Catalog.Category c = Catalog.category(req.param("type"));
                List<Object> sections = new ArrayList<>();
                if (c != null) sections.add(Map.of("title", Map.of("title", c.name),
                        "list", items(Catalog.page(Catalog.find(c.id, null), page(req), PAGE_SIZE))));
                data = Map.of("video", sections);
                break;
            }
            case "/api.php/Video/getFilterType": {
                if (Catalog.category(req.param("type")) == null) return error("no such type");
                Map<String, List<String>> filters = new LinkedHashMap<>();
                filters.put("area", withAll(Catalog.AREAS));
                filters.put("year", withAll(Catalog.YEARS));
                filters.put("sort", List.of("Newest", "Hits", "Score"));
                data = filters;
                break;
            }
            case "/api.php/Video/getFilterVideoList": {
                List<Catalog.Video> found = new ArrayList<>();
                String area = req.param("area"), year = req.param("year");
                for (Catalog.Video v : Catalog.find("0".equals(req.param("type")) ? null : req.param("type"), null)) {
                    if (any(area) || area.equals(v.area)) if (any(year) || year.equals(v.year)) found.add(v);
                }
                int sort = Catalog.parseInt(req.param("sort"), 0);
                found.sort(sort == 1 ? Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed()
                        : sort == 2 ? Comparator.comparingDouble((Catalog.Video v) -> v.score).reversed()
                        : Comparator.comparing((Catalog.Video v) -> v.time).reversed());
                data = Map.of("data", items(Catalog.page(found, page(req), PAGE_SIZE)));
                break;
            }
            case "/api.php/Search/getSearch": {
                String type = req.param("type_id");
                List<Catalog.Video> found = Catalog.find("0".equals(type) ? null : type, req.param("key"));
                data = Map.of("data", items(Catalog.page(found, page(req), PAGE_SIZE)));
                break;
            }
            case "/api.php/Search/getHotSearch": {
                List<Catalog.Video> all = new ArrayList<>(Catalog.VIDEOS);
                all.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
                List<Object> hot = new ArrayList<>();
                for (Catalog.Video v : all.subList(0, 8)) hot.add(Map.of("keyword", v.name, "tag", v.id, "content", v.note()));
                data = hot;
                break;
            }
            case "/api.php/Video/getVideoInfo": {
                Catalog.Video v = Catalog.video(req.param("video_id"));
                if (v == null) return error("no such video");
                List<Catalog.Video> related = Catalog.find(v.tid, null);
                related.remove(v);
                data = Map.of("video", item(v), "recommend", items(related));
                break;
            }
            case "/video.php": {
                String[] parts = String.valueOf(req.param("url")).split(":");
                Catalog.Video v = parts.length == 3 && parts[0].equals("kk") ? Catalog.video(parts[1]) : null;
                int e = parts.length == 3 ? Catalog.parseInt(parts[2], 0) : 0;
                if (v == null || e < 1 || e > v.episodes) return error("no such episode");
                data = Map.of("player", "m3u8", "url", Media.m3u8Url(v, e));
                break;
            }
            default:
                return SiteServer.Res.notFound();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("msg", "");
        out.put("data", data);
        return SiteServer.Res.text("text/plain", SiteServer.aes(SiteServer.GSON.toJson(out), SiteServer.kkysKey, SiteServer.kkysIv));
    }

    private static SiteServer.Res error(String msg) {
        return SiteServer.Res.text("text/plain", SiteServer.aes(SiteServer.GSON.toJson(Map.of("code", 0, "msg", msg)),
                SiteServer.kkysKey, SiteServer.kkysIv));
    }

    private static boolean any(String value) { return value == null || value.isEmpty() || value.equals("0") || value.equals(ALL); }

    private static List<String> withAll(List<String> values) {
        List<String> out = new ArrayList<>();
        out.add(ALL);
        out.addAll(values);
        return out;
    }

    private static int page(SiteServer.Req req) { return Math.max(1, Catalog.parseInt(req.param("p"), 1)); }

    static Map<String, Object> item(Catalog.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vod_id", v.id);
        m.put("vod_name", v.name);
        m.put("vod_pic", Media.coverUrl(v));
        m.put("vod_actor", v.actor);
        m.put("vod_content", v.des);
        m.put("vod_remarks", v.note());
        m.put("vod_class", v.category().name + "," + v.area);
        StringBuilder play = new StringBuilder();
        for (int e = 1; e <= v.episodes; e++) {
            play.append(e == 1 ? "" : "#").append(MacCms.episodeName(v, e)).append("$kk:").append(v.id).append(':').append(e);
        }
        m.put("vod_play_url", play.toString());
        return m;
    }

    private static List<Object> items(List<Catalog.Video> videos) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Video v : videos) out.add(item(v));
        return out;
    }

    private Kkys() {}
}
