/*
 * Stand-in (stubs/): the movie database the app's TMDB screens read (unnamed.MovieRepository / MoviesApi: the home
 * tab's trending, upcoming and in-theaters lists, the movie detail page), answered by SiteServer under /tmdb/3/ from
 * the same Catalog, in the shape the app parses: list pages {page, results[{id, title, poster_path, vote_average,
 * release_date}], total_pages} (also the search by title), a movie {id, title, overview, poster_path, videos{results[{name, key, site, type}]}},
 * its similar movies (same category), and its play list {resp[{title, url}]} pointing at the media SiteServer serves.
 * The app is pointed here by the setting "tmdb_api_url" (settings()).
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tmdb {

    static final String PREFIX = "/tmdb/3/";
    /**
     * Pages hold 5 entries here, where TMDB's list endpoints return 20 results per page.
     */
    static final int PAGE_SIZE = 5;

    static SiteServer.Res handle(SiteServer.Req req) {
        String p = req.path.substring(PREFIX.length());
        int page = Catalog.parseInt(req.q("page"), 1);
        List<Catalog.Video> all = new ArrayList<>(Catalog.VIDEOS);
        switch (p) {
            case "trending/movie/week":
                all.sort(Comparator.comparingInt((Catalog.Video v) -> v.hits).reversed());
                return SiteServer.Res.json(listPage(all, page));
            case "discover/movie":
                // genre 16 = animation: the catalog's anime
                return SiteServer.Res.json(listPage("16".equals(req.q("with_genres")) ? Catalog.find("3", null) : all, page));
            case "movie/upcoming":
                // TMDB's upcoming list holds films to be released soon; this stub returns every
                // catalog video, newest year first.
                all.sort(Comparator.comparing((Catalog.Video v) -> v.year).reversed());
                return SiteServer.Res.json(listPage(all, page));
            case "movie/now_playing":
                return SiteServer.Res.json(listPage(Catalog.find("1", null), page));
            case "search/movie":
                return SiteServer.Res.json(listPage(Catalog.find(null, req.q("query")), page));
            default:
                break;
        }
        String[] parts = p.split("/");
        if (parts.length < 2 || !parts[0].equals("movie")) return SiteServer.Res.notFound();
        Catalog.Video v = Catalog.video(parts[1]);
        if (v == null) return SiteServer.Res.notFound();
        if (parts.length == 2) return SiteServer.Res.json(detail(v));
        if (parts.length == 3 && parts[2].equals("similar")) {
            List<Catalog.Video> same = Catalog.find(v.tid, null);
            same.remove(v);
            // Always page 1 whatever page is asked for, while TMDB pages its similar results.
            return SiteServer.Res.json(listPage(same, 1));
        }
        if (parts.length == 3 && parts[2].equals("series")) {
            List<Map<String, Object>> resp = new ArrayList<>();
            for (int e = 1; e <= v.episodes; e++) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", v.episodes == 1 ? v.name : v.name + " " + e);
                m.put("url", Media.mp4Url(v, e));
                resp.add(m);
            }
            return SiteServer.Res.json(Map.of("resp", resp));
        }
        return SiteServer.Res.notFound();
    }

    static Map<String, Object> movie(Catalog.Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Long.parseLong(v.id));
        m.put("title", v.name);
        m.put("poster_path", "/" + v.id + ".png");
        m.put("vote_average", v.score);
        m.put("release_date", v.year + "-01-01");
        return m;
    }

    static Map<String, Object> listPage(List<Catalog.Video> list, int page) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (Catalog.Video v : Catalog.page(list, page, PAGE_SIZE)) results.add(movie(v));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("results", results);
        // TMDB list answers also carry total_results, which this stub leaves out.
        m.put("total_pages", Catalog.pageCount(list.size(), PAGE_SIZE));
        return m;
    }

    static Map<String, Object> detail(Catalog.Video v) {
        Map<String, Object> m = movie(v);
        m.put("overview", v.des);
        Map<String, Object> trailer = new LinkedHashMap<>();
        trailer.put("name", "Official Trailer");
        trailer.put("key", "t" + v.id);
        trailer.put("site", "YouTube");
        trailer.put("type", "Trailer");
        Map<String, Object> clip = new LinkedHashMap<>();
        clip.put("name", "Behind the scenes");
        clip.put("key", "b" + v.id);
        clip.put("site", "YouTube");
        clip.put("type", "Featurette");
        // Videos are always included here, while TMDB adds them to a movie only when
        // append_to_response asks for videos.
        m.put("videos", Map.of("results", List.of(trailer, clip)));
        return m;
    }

    private Tmdb() {}
}
