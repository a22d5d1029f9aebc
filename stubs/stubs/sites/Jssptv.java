/*
 * Stand-in (stubs/): source 5's JSON api (the app's VideoApiSource, ThemeVideosFlow, JssptvVideosByFilters,
 * SearchSuggestionFlow, FullMediaCoroutine) in the local video-site replacement (SiteServer). Requests are POSTs
 * with a JSON body or query parameters; answers are {"ret":0,"msg":"","data":...}. A category ("titleid") is a
 * Catalog category; its filter groups are 1 sort (classifyId 1 hits, 2 score, 3 newest), 2 area (11, 12, ...) and
 * 3 year (21, 22, ...); "ids" lists the chosen classifyIds (0: none), each naming its own group.
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Jssptv {

    static SiteServer.Res handle(SiteServer.Req req) {
        switch (req.path) {
            case "/api/Home/GetChannelNavigation": return res(list(navigation()));
            case "/api/List/GetFilterTagsData": return filterTags(req.json("SecondaryID"));
            case "/api/List/GetConditionFilterData": return filtered(req);
            case "/api/Home/GetRelativeVideos": {
                Catalog.Category c = Catalog.category(req.json("titleid"));
                if (c == null) return SiteServer.Res.json(Map.of("ret", 1009, "msg", "no such category"));
                return res(list(List.of(group(3, c.name, Catalog.page(Catalog.find(c.id, null), page(req), size(req, 30))))));
            }
            case "/api/List/GetTitleGetData": {
                List<Catalog.Video> found = Catalog.find(null, req.json("SearchCriteria"));
                return res(listData(found, 1, found.size()));
            }
            case "/api/List/Index": {
                List<Object> groups = new ArrayList<>();
                for (Catalog.Category c : Catalog.CATEGORIES) groups.add(group(3, c.name, Catalog.find(c.id, null)));
                return res(list(groups));
            }
            case "/api/Video/VideoDetails": return details(req.q("mediaId"));
            case "/api/Video/getPlayInfo": return play(req.q("mediaId"), req.q("videoId"));
            case "/api/Video/getPlayData": return play(mediaOfKey(req.q("mediaKey")), req.q("videoId"));
            case "/api/Home/GetHotSearch": {
                List<Object> hot = new ArrayList<>();
                for (Catalog.Video v : sorted(new ArrayList<>(Catalog.VIDEOS), 1)) if (hot.size() < 8) hot.add(Map.of("title", v.name));
                return res(list(hot));
            }
            case "/api/Home/GetKeyWord": {
                List<Object> words = new ArrayList<>();
                for (Catalog.Video v : Catalog.find(null, req.json("keyword"))) words.add(Map.of("name", v.name));
                return res(list(words));
            }
            default: return SiteServer.Res.notFound();
        }
    }

    private static List<Object> navigation() {
        List<Object> channels = new ArrayList<>();
        for (Catalog.Category c : Catalog.CATEGORIES) {
            Map<String, Object> ch = new LinkedHashMap<>();
            ch.put("type", 0);
            ch.put("categoryId", c.id);
            ch.put("name", c.name);
            ch.put("list", values(2, 10, Catalog.AREAS));
            channels.add(ch);
        }
        return channels;
    }

    private static SiteServer.Res filterTags(String tid) {
        if (Catalog.category(tid) == null) return SiteServer.Res.json(Map.of("ret", 1009, "msg", "no such category"));
        List<Object> groups = new ArrayList<>();
        groups.add(Map.of("list", values(1, 0, List.of("Hits", "Score", "Newest"))));
        groups.add(Map.of("list", values(2, 10, Catalog.AREAS)));
        groups.add(Map.of("list", values(3, 20, Catalog.YEARS)));
        return res(list(groups));
    }

    private static List<Object> values(int classType, int base, List<String> names) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) out.add(Map.of("classType", classType, "classifyId", base + i + 1, "classifyName", names.get(i)));
        return out;
    }

    /** GetConditionFilterData: a category's videos narrowed by "ids" (sort, area, year), one page. */
    private static SiteServer.Res filtered(SiteServer.Req req) {
        int sort = 0, area = 0, year = 0;
        for (String id : (req.json("ids") == null ? "" : req.json("ids")).split(",")) {
            int n = Catalog.parseInt(id, 0);
            if (n > 0 && n < 10) sort = n;
            if (n > 10 && n < 20) area = n - 10;
            if (n > 20 && n < 30) year = n - 20;
        }
        List<Catalog.Video> found = new ArrayList<>();
        for (Catalog.Video v : Catalog.find(req.json("titleid"), null)) {
            if (area > 0 && (area > Catalog.AREAS.size() || !Catalog.AREAS.get(area - 1).equals(v.area))) continue;
            if (year > 0 && (year > Catalog.YEARS.size() || !Catalog.YEARS.get(year - 1).equals(v.year))) continue;
            found.add(v);
        }
        sorted(found, sort);
        int size = size(req, 15);
        List<Catalog.Video> shown = Catalog.page(found, page(req), size);
        // Two readers parse this answer: the ranking rows as {"data":{"list"}}, the filters as {"Data":{"List"}}.
        Map<String, Object> out = ok(listData(shown, page(req), found.size()));
        out.put("Data", Map.of("List", items(shown), "Total", found.size()));
        return SiteServer.Res.json(out);
    }

    private static List<Catalog.Video> sorted(List<Catalog.Video> videos, int sort) {
        if (sort == 1) videos.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
        if (sort == 2) videos.sort(Comparator.comparingDouble((Catalog.Video v) -> v.score).reversed());
        if (sort == 3) videos.sort(Comparator.comparing((Catalog.Video v) -> v.year).reversed());
        return videos;
    }

    private static SiteServer.Res details(String mediaId) {
        Catalog.Video v = Catalog.video(mediaId);
        if (v == null) return SiteServer.Res.json(Map.of("ret", 1009, "msg", "no such video"));
        List<Object> episodes = new ArrayList<>();
        for (int e = 1; e <= v.episodes; e++) {
            Map<String, Object> ep = new LinkedHashMap<>();
            ep.put("episodeId", e);
            ep.put("episodeTitle", MacCms.episodeName(v, e));
            ep.put("mediaId", v.id);
            // a series' episodes are played by key (getPlayData), a film by id (getPlayInfo)
            if (v.episodes > 1) ep.put("mediaKey", "k" + v.id);
            ep.put("resolution", 720);
            episodes.add(ep);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("actor", v.actor);
        info.put("introduce", v.des);
        info.put("episodes", episodes);
        List<Catalog.Video> related = Catalog.find(v.tid, null);
        related.remove(v);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("detailInfo", info);
        data.put("relatedEpisodes", items(related));
        return SiteServer.Res.json(ok(data));
    }

    private static String mediaOfKey(String key) { return key != null && key.startsWith("k") ? key.substring(1) : null; }

    /** The addresses of one episode: 1080 (the HLS playlist) and 720 (the MP4 file). */
    private static SiteServer.Res play(String mediaId, String episodeId) {
        Catalog.Video v = Catalog.video(mediaId);
        int e = Catalog.parseInt(episodeId, 0);
        if (v == null || e < 1 || e > v.episodes) return SiteServer.Res.json(Map.of("ret", 1009, "msg", "no such episode"));
        List<Object> list = List.of(
                Map.of("mediaId", v.id + "-" + e + "-1080", "resolution", 1080, "mediaUrl", Media.m3u8Url(v, e)),
                Map.of("mediaId", v.id + "-" + e + "-720", "resolution", 720, "mediaUrl", Media.mp4Url(v, e)));
        return SiteServer.Res.json(ok(list(list)));
    }

    private static List<Object> items(List<Catalog.Video> videos) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Video v : videos) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mediaId", v.id);
            m.put("title", v.name);
            m.put("coverImgUrl", Media.coverUrl(v));
            m.put("videoType", Integer.parseInt(v.tid));
            m.put("updateStatus", v.note());
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> group(int type, String name, List<Catalog.Video> videos) {
        return Map.of("type", type, "name", name, "list", items(videos));
    }

    private static Map<String, Object> listData(List<Catalog.Video> shown, int page, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", items(shown));
        data.put("page", page);
        data.put("limit", shown.size());
        data.put("total", total);
        return data;
    }

    private static Map<String, Object> list(List<Object> list) { return Map.of("list", list); }

    private static SiteServer.Res res(Object data) { return SiteServer.Res.json(ok(data)); }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ret", 0);
        out.put("msg", "");
        out.put("data", data);
        return out;
    }

    private static int page(SiteServer.Req req) { return Math.max(1, Catalog.parseInt(req.json("page"), 1)); }

    private static int size(SiteServer.Req req, int def) { return Math.max(1, Catalog.parseInt(req.json("size"), def)); }

    private Jssptv() {}
}
