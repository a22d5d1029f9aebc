/*
 * Stand-in (stubs/): the MacCMS api of the local video-site replacement (SiteServer), as the app's MacCMS module
 * (MovieSource, through SearchClient / Source1101 / Source20 / Source21) and its search suggestions read it:
 * - /api.php/provide/vod/at/xml (XML) and /api.php/provide/vod[/at/json] (JSON), parameters ac (list | videolist |
 *   detail), t (category), wd (name contains), ids (comma list), pg (page from 1). "list" entries are short (no cover,
 *   no play lines) and come with the categories; "videolist"/"detail" entries are full.
 * - /index.php/ajax/suggest?wd=&limit=: the names that contain wd.
 * Each video has two play lines: "mp4" (Media's MP4 file) and "m3u8" (Media's HLS playlist), episodes "Ep N$url".
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MacCms {

    static final int PAGE_SIZE = 5;

    static SiteServer.Res vod(SiteServer.Req req) {
        String ac = req.q("ac") == null ? "list" : req.q("ac");
        boolean full = ac.equals("videolist") || ac.equals("detail");
        List<Catalog.Video> found;
        if (req.q("ids") != null) {
            found = new ArrayList<>();
            for (String id : req.q("ids").split(",")) {
                Catalog.Video v = Catalog.video(id.trim());
                if (v != null) found.add(v);
            }
        } else {
            found = Catalog.find(req.q("t"), req.q("wd"));
        }
        int page = Math.max(1, Catalog.parseInt(req.q("pg"), 1));
        List<Catalog.Video> shown = Catalog.page(found, page, PAGE_SIZE);
        int pageCount = Catalog.pageCount(found.size(), PAGE_SIZE);
        return req.path.endsWith("/at/xml") || "xml".equals(req.q("at"))
                ? SiteServer.Res.text("text/xml; charset=utf-8", xml(shown, full, page, pageCount, found.size()))
                : SiteServer.Res.json(json(shown, full, page, pageCount, found.size()));
    }

    /** The play lines of [v]: flag -> "Ep 1$url#Ep 2$url...". */
    static Map<String, String> playLines(Catalog.Video v) {
        Map<String, String> lines = new LinkedHashMap<>();
        StringBuilder mp4 = new StringBuilder(), m3u8 = new StringBuilder();
        for (int e = 1; e <= v.episodes; e++) {
            String sep = e == 1 ? "" : "#";
            mp4.append(sep).append(episodeName(v, e)).append('$').append(Media.mp4Url(v, e));
            m3u8.append(sep).append(episodeName(v, e)).append('$').append(Media.m3u8Url(v, e));
        }
        lines.put("mp4", mp4.toString());
        lines.put("m3u8", m3u8.toString());
        return lines;
    }

    static String episodeName(Catalog.Video v, int e) { return v.episodes == 1 ? "HD" : "Ep " + e; }

    private static String xml(List<Catalog.Video> videos, boolean full, int page, int pageCount, int total) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"5.1\">");
        sb.append("<list page=\"").append(page).append("\" pagecount=\"").append(pageCount).append("\" pagesize=\"")
                .append(PAGE_SIZE).append("\" recordcount=\"").append(total).append("\">");
        for (Catalog.Video v : videos) {
            sb.append("<video>");
            tag(sb, "last", v.time); tag(sb, "id", v.id); tag(sb, "tid", v.tid); tag(sb, "name", v.name);
            tag(sb, "type", v.category().name); tag(sb, "dt", "mp4,m3u8"); tag(sb, "note", v.note());
            if (full) {
                tag(sb, "pic", Media.coverUrl(v)); tag(sb, "lang", v.lang); tag(sb, "area", v.area); tag(sb, "year", v.year);
                tag(sb, "state", ""); tag(sb, "actor", v.actor); tag(sb, "director", v.director);
                sb.append("<dl>");
                playLines(v).forEach((flag, text) -> sb.append("<dd flag=\"").append(flag).append("\">").append(esc(text)).append("</dd>"));
                sb.append("</dl>");
                tag(sb, "des", v.des);
            }
            sb.append("</video>");
        }
        sb.append("</list>");
        if (!full) {
            sb.append("<class>");
            for (Catalog.Category c : Catalog.CATEGORIES) sb.append("<ty id=\"").append(c.id).append("\">").append(esc(c.name)).append("</ty>");
            sb.append("</class>");
        }
        return sb.append("</rss>").toString();
    }

    private static Map<String, Object> json(List<Catalog.Video> videos, boolean full, int page, int pageCount, int total) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("msg", "data list");
        out.put("page", page);
        out.put("pagecount", pageCount);
        out.put("limit", String.valueOf(PAGE_SIZE));
        out.put("total", total);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Video v : videos) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vod_id", v.id); m.put("type_id", v.tid); m.put("type_name", v.category().name); m.put("vod_name", v.name);
            m.put("vod_time", v.time); m.put("vod_remarks", v.note()); m.put("vod_play_from", "mp4$$$m3u8");
            if (full) {
                m.put("vod_pic", Media.coverUrl(v)); m.put("vod_actor", v.actor); m.put("vod_director", v.director);
                m.put("vod_area", v.area); m.put("vod_lang", v.lang); m.put("vod_year", v.year); m.put("vod_content", v.des);
                m.put("vod_play_url", String.join("$$$", playLines(v).values()));
            }
            list.add(m);
        }
        out.put("list", list);
        if (!full) {
            List<Map<String, String>> classes = new ArrayList<>();
            for (Catalog.Category c : Catalog.CATEGORIES) classes.add(Map.of("type_id", c.id, "type_name", c.name));
            out.put("class", classes);
        }
        return out;
    }

    static SiteServer.Res suggest(SiteServer.Req req) {
        String wd = req.q("wd");
        int limit = Catalog.parseInt(req.q("limit"), 10);
        List<Map<String, Object>> list = new ArrayList<>();
        if (wd != null && !wd.isEmpty()) for (Catalog.Video v : Catalog.find(null, wd)) {
            if (list.size() >= limit) break;
            list.add(Map.of("id", Integer.parseInt(v.id), "name", v.name, "pic", Media.coverUrl(v)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 1);
        out.put("msg", "ok");
        out.put("page", 1);
        out.put("pagecount", 1);
        out.put("limit", limit);
        out.put("total", list.size());
        out.put("list", list);
        return SiteServer.Res.json(out);
    }

    private static void tag(StringBuilder sb, String name, String text) {
        sb.append('<').append(name).append('>').append(esc(text)).append("</").append(name).append('>');
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private MacCms() {}
}
