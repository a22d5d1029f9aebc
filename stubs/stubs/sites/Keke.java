/*
 * Stand-in (stubs/): source 22's short-video api (the app's KekeSource: the short-drama feed DuanjuListFragment and
 * the short-video list SmallVideoListFragment) in the local video-site replacement (SiteServer), under /keke (the
 * setting s22u). Channels are the Catalog's categories, a channel's page its videos (six a page), each with one
 * playable address that Media serves. Answers are {"code":0,"data":...}; an unknown channel is code 404.
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Keke {

    static final String PREFIX = "/keke";

    static final int PAGE_SIZE = 6;

    static SiteServer.Res handle(SiteServer.Req req) {
        String p = req.path.substring(PREFIX.length());
        int page = Catalog.parseInt(req.q("page"), 1);
        if (p.equals("/api/channels")) {
            List<Object> channels = new ArrayList<>();
            for (Catalog.Category c : Catalog.CATEGORIES) channels.add(Map.of("id", c.id, "title", c.name));
            return ok(channels);
        }
        if (p.equals("/api/domains")) return ok(Map.of("default", List.of(SiteServer.baseUrl() + PREFIX)));
        if (p.startsWith("/api/channel/")) {
            Catalog.Category c = Catalog.category(SiteServer.decode(p.substring("/api/channel/".length())));
            if (c == null) return SiteServer.Res.json(Map.of("code", 404, "data", List.of()));
            return ok(videos(Catalog.page(Catalog.find(c.id, null), page, PAGE_SIZE)));
        }
        if (p.equals("/api/search")) return ok(videos(Catalog.page(Catalog.find(null, req.q("wd")), page, PAGE_SIZE)));
        return SiteServer.Res.notFound();
    }

    /** The feed's entries: id, title, cover, the first episode's address and its length. */
    private static List<Object> videos(List<Catalog.Video> found) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Video v : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", v.id);
            m.put("title", v.name);
            m.put("cover", Media.coverUrl(v));
            m.put("url", Media.mp4Url(v, 1));
            m.put("duration", "00:" + String.format(Locale.ROOT, "%02d", 10 + v.hits % 50));
            out.add(m);
        }
        return out;
    }

    private static SiteServer.Res ok(Object data) { return SiteServer.Res.json(Map.of("code", 0, "data", data)); }

    private Keke() {}
}
