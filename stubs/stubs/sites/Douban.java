/*
 * Stand-in (stubs/): the Douban title pages that the app's Douban page (unnamed.DoubanDetailFragment, through
 * DoubanDetailCoroutine) reads, answered by SiteServer under /douban/subject/{id}/ from the Catalog: an HTML page
 * with the title's schema.org ld+json block and its info lines ("label: value<br"). The app opens such a page with
 * the address of the DoubanMovie it is handed (FragmentHostActivity2 type 14).
 */
package stubs.sites;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Douban {

    static final String PREFIX = "/douban/subject/";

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
        ld.put("datePublished", v.year + "-01-01");
        ld.put("genre", List.of(v.category().name));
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
