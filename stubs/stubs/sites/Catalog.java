/*
 * Stand-in (stubs/): the catalog the local video-site replacement (SiteServer) holds: four categories, named as a
 * Chinese-language MacCMS site names them (film, series, anime, variety), and fifteen
 * videos with their episodes. Every site shape SiteServer serves is computed from these records and the request.
 */
package stubs.sites;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Catalog {

    static final class Category {
        final String id, name;

        Category(String id, String name) { this.id = id; this.name = name; }
    }

    static final class Video {
        final String id, tid, name, year, area, lang, actor, director, des;
        final int episodes, hits;
        final double score;
        final String time;

        Video(int id, String tid, String name, String year, String area, String lang, String actor, String director,
              String des, int episodes, int hits, double score) {
            this.id = String.valueOf(id); this.tid = tid; this.name = name; this.year = year; this.area = area;
            this.lang = lang; this.actor = actor; this.director = director; this.des = des; this.episodes = episodes;
            this.hits = hits; this.score = score;
            this.time = String.format(Locale.ROOT, "2026-11-%02d 12:00:00", 1 + id % 28);
        }

        Category category() { return Catalog.category(tid); }

        /** "HD" for a film, "Ep N" for a series: the remark the site lists show. */
        String note() { return episodes == 1 ? "HD" : "Ep " + episodes; }

        boolean matches(String word) {
            return word == null || word.isEmpty() || name.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
        }
    }

    static final List<Category> CATEGORIES = List.of(
            new Category("1", "\u7535\u5f71"), new Category("2", "\u8fde\u7eed\u5267"), new Category("3", "\u52a8\u6f2b"), new Category("4", "\u7efc\u827a"));

    /** The areas and years the filters offer (index + 1 is a filter value's id; 0 means any). */
    static final List<String> AREAS = List.of("Mainland", "Japan", "USA", "Korea");
    static final List<String> YEARS = List.of("2026", "2025", "2024", "2023");

    static final List<Video> VIDEOS = List.of(
            new Video(101, "1", "Harbor Lights", "2026", "USA", "English", "Ann Reyes,Tom Pike", "L. Marsh", "A tugboat captain finds a letter in a bottle.", 1, 920, 8.1),
            new Video(102, "1", "Night Train North", "2025", "Mainland", "Mandarin", "Wei Lan", "Chen Bo", "Strangers share a sleeper car through a blizzard.", 1, 610, 7.4),
            new Video(103, "1", "Paper Kites", "2024", "Japan", "Japanese", "Aoi Sato", "K. Mori", "Two brothers build kites for a seaside festival.", 1, 450, 8.6),
            new Video(104, "1", "The Last Orchard", "2023", "Korea", "Korean", "Min Park", "J. Han", "A family decides the fate of its apple farm.", 1, 300, 6.9),
            new Video(201, "2", "City of Bridges", "2026", "Mainland", "Mandarin", "Liu Yang,Zhou Min", "Gao Feng", "Engineers race to finish a river crossing.", 3, 1500, 7.8),
            new Video(202, "2", "Harbor Police", "2025", "USA", "English", "Sam Cole", "R. Diaz", "Detectives patrol the docks of a busy port.", 3, 1200, 7.1),
            new Video(203, "2", "Winter Letters", "2024", "Korea", "Korean", "Ji-woo Kim", "S. Lee", "Pen pals meet after ten years.", 2, 880, 8.3),
            new Video(301, "3", "Star Courier", "2026", "Japan", "Japanese", "Yui Tanaka", "H. Ito", "A young pilot delivers parcels between moons.", 3, 2100, 8.8),
            new Video(302, "3", "Forest Spirits", "2025", "Japan", "Japanese", "Ren Abe", "M. Kato", "A girl befriends the guardians of an old wood.", 2, 1700, 8.0),
            new Video(303, "3", "Robot Chef", "2023", "Mainland", "Mandarin", "Xiao Ming", "Tang Yi", "A kitchen robot enters a cooking contest.", 3, 990, 7.2),
            new Video(304, "3", "Cloud Bakery", "2025", "Japan", "Japanese", "Mio Ueda", "T. Sano", "A baker in the sky sells bread to passing birds.", 1, 640, 7.5),
            new Video(305, "3", "Tide Keepers", "2024", "Japan", "Japanese", "Sora Ono", "N. Goto", "Island children guard a lighthouse.", 1, 520, 7.3),
            new Video(306, "3", "Moth Lantern", "2023", "Japan", "Japanese", "Emi Hara", "Y. Mura", "A paper lantern comes alive at the autumn fair.", 1, 410, 7.6),
            new Video(401, "4", "Sing Along Tonight", "2026", "Korea", "Korean", "Hana Choi", "D. Yoon", "Amateur singers duet with stars.", 2, 760, 6.5),
            new Video(402, "4", "Road Trip Kitchen", "2024", "USA", "English", "Max Bell", "P. Grant", "Chefs cook with what they find on the road.", 3, 540, 7.0));

    static Category category(String id) {
        for (Category c : CATEGORIES) if (c.id.equals(id)) return c;
        return null;
    }

    static Video video(String id) {
        for (Video v : VIDEOS) if (v.id.equals(id)) return v;
        return null;
    }

    /** The videos of category [tid] (null or empty: all) whose name contains [word] (null or empty: any). */
    static List<Video> find(String tid, String word) {
        List<Video> out = new ArrayList<>();
        for (Video v : VIDEOS) {
            if ((tid == null || tid.isEmpty() || v.tid.equals(tid)) && v.matches(word)) out.add(v);
        }
        return out;
    }

    /** Page [page] (from 1) of [list], [size] entries a page. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    static int pageCount(int total, int size) { return (total + size - 1) / size; }

    static int parseInt(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private Catalog() {}
}
