/*
 * Stand-in (stubs/): the Douban title pages that the app's Douban page (unnamed.DoubanDetailFragment, through
 * DoubanDetailCoroutine) reads, answered by SiteServer under /douban/subject/{id}/ from the Catalog: an HTML page
 * with the title's schema.org ld+json block and its info lines ("label: value<br"). The app opens such a page with
 * the address of the DoubanMovie it is handed (FragmentHostActivity2 type 14).
 * Under /douban/j/ the two lists, the app pointed here by the setting "douban_url" (AppConfigHelper.getDoubanBaseUrl):
 * the top-list chart (DoubanTopFragment through DoubanWebService.topList: "chart/top_list?type=<genre id>&start&limit",
 * a JSON array of {id, title, url, cover_url, score}, best score first) and the title search (DoubanListFragment:
 * "new_search_subjects?range=<min,max score>&start&tags&genres&countries&year_range&sort", {"data": [{id, title, url,
 * cover, rate}]}, 20 a page), both computed from the Catalog and the Douban genres each title carries here.
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Douban {

    static final String PREFIX = "/douban/subject/";
    /** The site's root (the setting "douban_url"); the lists are under ROOT + "j/". */
    static final String ROOT = "/douban/";

    /** Douban's genre ids, by the names the app's filters and tabs use. */
    private static final Map<String, String> GENRE_IDS = Map.ofEntries(
            Map.entry("\u5267\u60c5", "11"), Map.entry("\u559c\u5267", "24"), Map.entry("\u52a8\u4f5c", "5"),
            Map.entry("\u7231\u60c5", "13"), Map.entry("\u79d1\u5e7b", "17"), Map.entry("\u52a8\u753b", "25"),
            Map.entry("\u60ac\u7591", "10"), Map.entry("\u72af\u7f6a", "3"), Map.entry("\u5bb6\u5ead", "28"),
            Map.entry("\u97f3\u4e50", "14"), Map.entry("\u5947\u5e7b", "16"), Map.entry("\u5192\u9669", "15"));

    /** The Douban genres of each Catalog title, by video id. */
    private static final Map<String, List<String>> GENRES = Map.ofEntries(
            Map.entry("101", List.of("\u5267\u60c5", "\u5192\u9669")), Map.entry("102", List.of("\u5267\u60c5", "\u60ac\u7591")),
            Map.entry("103", List.of("\u5267\u60c5", "\u5bb6\u5ead")), Map.entry("104", List.of("\u5267\u60c5", "\u5bb6\u5ead")),
            Map.entry("201", List.of("\u5267\u60c5")), Map.entry("202", List.of("\u72af\u7f6a", "\u52a8\u4f5c")),
            Map.entry("203", List.of("\u7231\u60c5", "\u5267\u60c5")), Map.entry("301", List.of("\u52a8\u753b", "\u79d1\u5e7b", "\u5192\u9669")),
            Map.entry("302", List.of("\u52a8\u753b", "\u5947\u5e7b")), Map.entry("303", List.of("\u52a8\u753b", "\u559c\u5267")),
            Map.entry("304", List.of("\u52a8\u753b", "\u559c\u5267")), Map.entry("305", List.of("\u52a8\u753b", "\u5192\u9669")),
            Map.entry("306", List.of("\u52a8\u753b", "\u5947\u5e7b")),
            Map.entry("401", List.of("\u97f3\u4e50")), Map.entry("402", List.of("\u559c\u5267")));

    /** The forms the list's first tag names (film, series, anime, variety), as Catalog categories. */
    private static final Map<String, String> FORMS = Map.of(
            "\u7535\u5f71", "1", "\u7535\u89c6\u5267", "2", "\u52a8\u6f2b", "3", "\u7efc\u827a", "4");

    /** The regions of the list's filter, as Catalog areas ("Europe and America": USA here). */
    private static final Map<String, String> REGIONS = Map.of(
            "\u4e2d\u56fd\u5927\u9646", "Mainland", "\u65e5\u672c", "Japan", "\u7f8e\u56fd", "USA",
            "\u97e9\u56fd", "Korea", "\u6b27\u7f8e", "USA");

    static SiteServer.Res lists(SiteServer.Req req) {
        String p = req.path.substring(ROOT.length());
        int start = Catalog.parseInt(req.q("start"), 0);
        if (p.equals("j/chart/top_list")) {
            String type = req.q("type");
            List<Catalog.Video> found = new ArrayList<>();
            for (Catalog.Video v : Catalog.VIDEOS) {
                for (String g : GENRES.get(v.id)) if (GENRE_IDS.get(g).equals(type)) found.add(v);
            }
            found.sort(Comparator.comparingDouble((Catalog.Video v) -> v.score).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Catalog.Video v : slice(found, start, Catalog.parseInt(req.q("limit"), 20))) {
                Map<String, Object> item = entry(v);
                item.put("cover_url", Media.coverUrl(v));
                item.put("score", String.valueOf(v.score));
                item.put("types", GENRES.get(v.id));
                out.add(item);
            }
            return SiteServer.Res.json(out);
        }
        if (p.equals("j/new_search_subjects")) {
            String[] range = (req.q("range") == null ? "0,10" : req.q("range")).split(",");
            double min = Double.parseDouble(range[0]), max = Double.parseDouble(range[range.length - 1]);
            String[] years = req.q("year_range") == null ? null : req.q("year_range").split(",");
            List<Catalog.Video> found = new ArrayList<>();
            for (Catalog.Video v : Catalog.VIDEOS) {
                if (v.score < min || v.score > max) continue;
                if (!tagsMatch(v, req.q("tags"))) continue;
                if (req.q("genres") != null && !GENRES.get(v.id).contains(req.q("genres"))) continue;
                if (req.q("countries") != null && !v.area.equals(REGIONS.get(req.q("countries")))) continue;
                if (years != null && (v.year.compareTo(years[0]) < 0 || v.year.compareTo(years[years.length - 1]) > 0)) continue;
                found.add(v);
            }
            String sort = req.q("sort") == null ? "U" : req.q("sort");
            // U (recently popular) and T (most marked) by hits, S by score, R (newest) by year
            Comparator<Catalog.Video> order = sort.equals("S") ? Comparator.comparingDouble(v -> v.score)
                    : sort.equals("R") ? Comparator.comparing(v -> v.year) : Comparator.comparingInt(v -> v.hits);
            found.sort(order.reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Catalog.Video v : slice(found, start, 20)) {
                Map<String, Object> item = entry(v);
                item.put("cover", Media.coverUrl(v));
                item.put("rate", String.valueOf(v.score));
                out.add(item);
            }
            return SiteServer.Res.json(Map.of("data", out));
        }
        return SiteServer.Res.notFound();
    }

    /** Every tag holds: a form (the first tag, usually) names the category, any other tag is one of the genres. */
    private static boolean tagsMatch(Catalog.Video v, String tags) {
        if (tags == null || tags.isEmpty()) return true;
        for (String tag : tags.split(",")) {
            String form = FORMS.get(tag);
            if (form != null ? !form.equals(v.tid) : !GENRES.get(v.id).contains(tag)) return false;
        }
        return true;
    }

    private static Map<String, Object> entry(Catalog.Video v) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", v.id);
        item.put("title", v.name);
        item.put("url", pageUrl(v));
        return item;
    }

    private static <T> List<T> slice(List<T> list, int start, int size) {
        int from = Math.min(Math.max(start, 0), list.size());
        return list.subList(from, Math.min(list.size(), from + Math.max(size, 0)));
    }

    static String pageUrl(Catalog.Video v) { return SiteServer.baseUrl() + PREFIX + v.id + "/"; }

    static SiteServer.Res handle(SiteServer.Req req) {
        String id = req.path.substring(PREFIX.length()).replace("/", "");
        Catalog.Video v = Catalog.video(id);
        if (v == null) return SiteServer.Res.notFound();
        Map<String, Object> ld = new LinkedHashMap<>();
        ld.put("@type", "Movie");
        ld.put("name", v.name);
        ld.put("url", PREFIX + v.id + "/");
        ld.put("image", Media.coverUrl(v));
        ld.put("description", v.des);
        // datePublished is always January 1 of the title's year, where a real Douban page gives
        // the title's own release date.
        ld.put("datePublished", v.year + "-01-01");
        // The ld+json genre holds only the Catalog category name, such as film or series, where a
        // real Douban title page lists the title's genres; the Douban genres in GENRES are not
        // used on this page.
        ld.put("genre", List.of(v.category().name));
        // The info lines are fewer and simpler than on a real Douban page. The type line repeats
        // the category name instead of the genres. The release date is the bare year, with no day
        // or region. The running time is a fixed bare number, 100 for a one-episode title and 45
        // otherwise, without the minute unit Douban shows.
        String html = "<html><head><title>" + v.name + "</title>\n"
                + "<script type=\"application/ld+json\">" + SiteServer.GSON.toJson(ld) + "</script>\n"
                + "</head><body><div id=\"info\">\n"
                + "<span class=\"pl\">\u7c7b\u578b:</span> " + v.category().name + "<br/>\n"
                + "<span class=\"pl\">\u5236\u7247\u56fd\u5bb6/\u5730\u533a:</span> " + v.area + "<br/>\n"
                + "<span class=\"pl\">\u8bed\u8a00:</span> " + v.lang + "<br/>\n"
                + "<span class=\"pl\">\u4e0a\u6620\u65e5\u671f:</span> " + v.year + "<br/>\n"
                + "<span class=\"pl\">\u7247\u957f:</span> " + (v.episodes == 1 ? "100" : "45") + "<br/>\n"
                + "</div></body></html>\n";
        return SiteServer.Res.text("text/html; charset=utf-8", html);
    }

    private Douban() {}
}
