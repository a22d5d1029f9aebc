/*
 * Exercises the single VideoDataRepository instance against the meta.db the Application opens,
 * calling each operation as a screen would and reading the result back through the repository.
 * video builds Video objects from JSON the way the source modules deliver them, so every test
 * starts from the same shape of data. Tests that depend on "newest first" sleep 2 ms between
 * writes, so successive writes get distinct times.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import af.db.tables.HistoryVideoDb;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppConfigHelper;
import unnamed.PlayRecord;
import unnamed.Video;
import unnamed.VideoDataRepository;
import unnamed.WeekGift;

/**
 * The local database "meta.db" that the Application opens, and VideoDataRepository's operations called the
 * way the screens call them (detail page, search page, short-video feed, web browser, weekly gifts).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private static final VideoDataRepository REPO = VideoDataRepository.INSTANCE;

    /** A video of [source] with [episodes] episodes, as the source modules hand it to the screens. */
    static Video video(long source, String id, int episodes) {
        // Episodes are numbered from 1 in titles and URLs. With 0 episodes the medias array is
        // empty, which favouritesToggle uses for a video that is never saved.
        StringBuilder medias = new StringBuilder();
        for (int e = 1; e <= episodes; e++) {
            medias.append(e > 1 ? "," : "").append("{\"id\":\"m").append(e).append("\",\"title\":\"Episode ").append(e)
                    .append("\",\"url\":\"http://127.0.0.1/").append(id).append('/').append(e).append(".mp4\"}");
        }
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"Title " + id + "\",\"source\":" + source
                + ",\"cover\":[\"http://127.0.0.1/" + id + ".png\"],\"medias\":[" + medias + "]}", Video.class);
    }

    @Test
    public void appOpensMetaDbWithEveryTable() {
        List<String> tables = new ArrayList<>();
        // Reads every table name from sqlite_master through the DAO session's database. The check
        // below only needs each name present, so extra tables do not fail it.
        try (Cursor c = AppConfigHelper.INSTANCE.getDaoSession().getDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"DOWNLOAD_VIDEO", "DOWNLOAD_VIDEO_TASK", "GIFT_CONFIG_DB", "HISTORY_VIDEO_DB",
                "MATE_WEB_HISTORY_DB", "MATE_WEB_NAV_DB", "META_BANNER_DB", "META_MESSAGE", "META_SYSTEM_NOTICE",
                "META_USER_CONFIG_DB", "META_VOTE_DB", "MOVIE_SITE_DB", "MOVIE_TAG_DB", "MOVIE_WEB_NAV_DB",
                "QUICK_VIDEO_DB", "SEARCH_KEY", "SMALL_VIDEO_FAV_DB", "SOURCE_PLAYER_DB", "STATISTICS_SETUP",
                "STATISTICS_VIDEO", "TB_VNODE", "TB_VIDEO", "TV_LIVE_CATALOG_DB", "TV_VIDEO_DB", "USER_GIFT_DB",
                "VIDEO_PLAY_CONFIG", "WEB_FAV_DB"}) {
            assertTrue(t + " in " + tables, tables.contains(t));
        }
    }

    /** MovieDetailFragment saves a PlayRecord per video; the Mine page lists the newest 20. */
    @Test
    public void historyKeepsOneRowPerVideoAndOnlyTheNewestTwenty() throws Exception {
        Video first = video(20, "v0", 3);
        // The same video saved twice keeps one row whose fields come from the later record:
        // episode index 2 reads "Episode 3" and the duration is 120.
        REPO.addHistoryVideo(new PlayRecord(first, "600", "60", 0), first);
        Thread.sleep(2);
        REPO.addHistoryVideo(new PlayRecord(first, "600", "120", 2), first);
        List<HistoryVideoDb> list = REPO.getLastTenHistoryVideo(20);
        assertEquals(1, list.size());
        assertEquals("Episode 3", list.get(0).getIndexName());
        assertEquals("Episode 3", list.get(0).getTotalIndexName());
        assertEquals(120L, (long) list.get(0).getDuration());

        // Twenty more videos make 21 in all. Asking for 30 still returns 20, with the newest (v20)
        // first and v0 dropped.
        for (int i = 1; i <= 20; i++) {
            Thread.sleep(2);
            Video v = video(20, "v" + i, 1);
            REPO.addHistoryVideo(new PlayRecord(v, "600", "1", 0), v);
        }
        list = REPO.getLastTenHistoryVideo(30);
        assertEquals(20, list.size());
        assertEquals("Title v20", list.get(0).getTitle());
        for (HistoryVideoDb h : list) assertFalse(h.getTitle().equals("Title v0"));
    }

    /** The detail page keeps the playing position per video, source and episode and resumes the last episode. */
    @Test
    public void playPositionIsKeptPerVideoSourceAndEpisode() throws Exception {
        Video v = video(20, "p1", 3);
        // Episode 1 is saved twice, so 9000 replaces 5000, while episode 2 keeps 7000. Source 21
        // was never saved and gives 0.
        REPO.saveOrUpdateVideo(v, 1, 5000L, false, null);
        Thread.sleep(2);
        REPO.saveOrUpdateVideo(v, 2, 7000L, false, null);
        Thread.sleep(2);
        REPO.saveOrUpdateVideo(v, 1, 9000L, false, null);
        assertEquals(9000L, REPO.getVideoPlayPositionById(20, "p1", 1, null));
        assertEquals(7000L, REPO.getVideoPlayPositionById(20, "p1", 2, null));
        assertEquals(0L, REPO.getVideoPlayPositionById(21, "p1", 1, null));
        // The last save was index 1, whose title is "Episode 2".
        assertEquals("Episode 2", REPO.getLastIndexTbVideo(v).getIndexTitle());
    }

    /** SearchSuggestActivity stores each search and shows the ten newest, a repeated search first. */
    @Test
    public void searchHistoryIsTheTenNewestKeysWithoutRepeats() throws Exception {
        // Twelve keys are stored, then key3 again. It moves to the front and the ten become key3,
        // then key11 down to key4, then key2, so key0 and key1 fall out.
        for (int i = 0; i < 12; i++) {
            REPO.saveOrUpdateSearchKey("key" + i);
            Thread.sleep(2);
        }
        REPO.saveOrUpdateSearchKey("key3");
        List<String> keys = REPO.getLastTenSearchKeyStringList();
        assertEquals(10, keys.size());
        assertEquals("key3", keys.get(0));
        assertEquals("key11", keys.get(1));
        assertFalse(keys.contains("key0"));
        // Deleting the key removes it from the list entirely.
        REPO.deleteSearchByKey("key3");
        assertFalse(REPO.getLastTenSearchKeyStringList().contains("key3"));
    }

    /** The short-video feed's like button and the web browser's star toggle a favourite. */
    @Test
    public void favouritesToggle() {
        Video v = video(22, "s1", 1);
        // The first call adds and returns true, and the second removes and returns false. A video
        // with no episodes returns false and leaves the list empty.
        assertTrue(REPO.favOrDeleteSmallVideo(v));
        assertEquals(1, REPO.getSmallVideoList().size());
        assertFalse(REPO.favOrDeleteSmallVideo(v));
        assertTrue(REPO.getSmallVideoList().isEmpty());
        assertFalse(REPO.favOrDeleteSmallVideo(video(22, "s2", 0)));
        assertTrue(REPO.getSmallVideoList().isEmpty());

        REPO.addWebFav("Page", "http://127.0.0.1/page");
        assertTrue(REPO.isWebFav("http://127.0.0.1/page"));
        assertEquals("Page", REPO.getWebFavList().get(0).getTitle());
        // addWebFav toggles too: the same URL added a second time is removed.
        REPO.addWebFav("Page", "http://127.0.0.1/page");
        assertFalse(REPO.isWebFav("http://127.0.0.1/page"));
    }

    /** Each started playback counts its player core per source; the detail page starts with the most used one. */
    @Test
    public void bestPlayerCoreIsTheMostUsedOfTheSource() {
        // Source 20 counts core 1 twice and core 0 once, so 1 wins. Source 21 ties one to one and
        // source 5 has no counts; both fall back to the online play manager setting.
        REPO.updatePlayerCoreBySource(20, 1);
        REPO.updatePlayerCoreBySource(20, 1);
        REPO.updatePlayerCoreBySource(20, 0);
        assertEquals(1, REPO.getBestPlayerBySource(20));
        REPO.updatePlayerCoreBySource(21, 0);
        REPO.updatePlayerCoreBySource(21, 1);
        assertEquals(AppConfigHelper.INSTANCE.getOnlinePlayManager(), REPO.getBestPlayerBySource(21));
        assertEquals(AppConfigHelper.INSTANCE.getOnlinePlayManager(), REPO.getBestPlayerBySource(5));
    }

    /** The weekly gifts page: the gift config comes from week_gift.json, a claimed gift shows as got. */
    @Test
    public void weeklyGiftsComeFromTheConfigAndAClaimIsKept() {
        String got = RuntimeEnvironment.getApplication().getString(R.string.gift_got);
        // With the gift config loaded, the last unclaimed gift is id 3 and this week has three
        // gifts at zero progress.
        assertEquals(3L, (long) REPO.getLastGiftNoGot(true).getId());
        List<WeekGift> gifts = REPO.getAllThisWeekGift(0, 0, 0);
        assertEquals(3, gifts.size());
        assertFalse(got.equals(gifts.get(0).getActionText()));
        REPO.updateUserGiftSuccessById(gifts.get(0).getUserGiftId());
        // The DAO session's cache is cleared so the next read comes from the table. The first gift
        // then reads gift_got and the second does not.
        AppConfigHelper.INSTANCE.getDaoSession().clear();
        gifts = REPO.getAllThisWeekGift(0, 0, 0);
        assertEquals(got, gifts.get(0).getActionText());
        assertFalse(got.equals(gifts.get(1).getActionText()));
    }
}
