/*
 * Runs each video-source module through the same path a user takes, from categories to a category
 * page, a search, the detail and the playable address, against the local site replacement. Every
 * source is fetched with AppConfigHelper.getSource, and its flows are drained with Sites.collect.
 * The app is started once before each test, with the server's settings, and browseSearchPlay is
 * shared by most tests, which vary only the source id. Failing answers are expected to end a flow
 * with a SourceException that carries the module's message.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.AppConfigHelper;
import unnamed.Category;
import unnamed.DataSource3;
import unnamed.KeyValueStore;
import unnamed.Media;
import unnamed.SourceException;
import unnamed.Video;

/**
 * The video-source modules that app.main.MainActivity.getModule builds, as the screens reach them
 * (AppConfigHelper.getSource, which wraps each in the media cache), against the local site replacement.
 * Own sandbox (instrumentedPackages) and a lazily created Application: see Sites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.sites")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SourceTest {

    /**
     * The site server's base address, set before every test; the addresses returned for playing
     * must begin with it.
     */
    private String base;

    /** The site replacement's categories (film, series, anime, variety), named as a Chinese-language site names them. */
    private static final Set<String> CATEGORIES = Set.of("\u7535\u5f71", "\u8fde\u7eed\u5267", "\u52a8\u6f2b", "\u7efc\u827a");

    @Before
    public void start() throws Exception {
        // No extra settings are passed; startApp only reads the map, so an immutable one is
        // enough.
        base = Sites.startApp(Map.of());
    }

    private static Set<String> titles(List<?> items) {
        Set<String> out = new TreeSet<>();
        // Sorted into a TreeSet, so order and duplicates do not count; any item that is not a
        // Video is cast to Category and fails if it is not one.
        for (Object o : items) out.add(o instanceof Video ? ((Video) o).getTitle() : ((Category) o).getTitle());
        return out;
    }

    /**
     * What a user does with source [id]: the categories, the first page of anime, a search for "Harbor", the
     * detail of "Harbor Police" and the address its first episode plays from, which the server really serves.
     */
    private void browseSearchPlay(long id) throws Exception {
        DataSource3 source = AppConfigHelper.INSTANCE.getSource(id);
        List<Category> themes = Sites.collect(source.fetchThemes(1, null));
        // containsAll allows a source to list more categories than the four the server offers.
        assertTrue(titles(themes).containsAll(CATEGORIES));
        // get() throws if the source has no category with this title, which ends the test there.
        Category anime = themes.stream().filter(c -> c.getTitle().equals("\u52a8\u6f2b")).findFirst().get();
        assertTrue(titles(Sites.collect(source.loadVideos(1, anime, null))).containsAll(Set.of("Star Courier", "Forest Spirits", "Robot Chef")));

        List<Video> found = Sites.collect(source.search(1, "Harbor", null));
        assertEquals(Set.of("Harbor Lights", "Harbor Police"), titles(found));
        Video police = found.stream().filter(v -> v.getTitle().equals("Harbor Police")).findFirst().get();
        // fetchVideo is expected to emit the full video as its first item; the detail is expected
        // to keep the id of the source it came from.
        Video full = Sites.collect(source.fetchVideo(police, null)).get(0);
        assertEquals(id, full.getSource());
        // a source that lists play lines (nodes) gives a line's episodes when the line is opened; the last line is taken
        List<Media> episodes = full.getMedias() != null ? full.getMedias() : Sites.collect(
                source.loadNode(full, full.getNodes().get(full.getNodes().size() - 1), null)).get(0).getMedias();
        // The server gives this title three episodes, whichever way the source lists them.
        assertEquals(3, episodes.size());
        Media played = Sites.collect(source.loadMedia(episodes.get(0), null)).get(0);
        // The played address must be on the local server and not on some other host; the message
        // shows the address that was found.
        assertTrue(played.getUrl(), played.getUrl().startsWith(base));
        HttpURLConnection c = (HttpURLConnection) new URL(played.getUrl()).openConnection();
        // The address is requested for real, and the server must answer it with 200.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void macCmsSiteBrowsesSearchesAndPlays() throws Exception {
        browseSearchPlay(1102);
    }

    /** The start also creates sources 1101, 20 and 21: MacCMS sites, each at the address of its own setting. */
    @Test
    public void otherMacCmsSourcesOfTheStartBrowseSearchAndPlay() throws Exception {
        // All three sources share one started app, and browseSearchPlay stops at the first source
        // that fails.
        for (long id : new long[]{1101, 20, 21}) browseSearchPlay(id);
    }

    @Test
    public void kkysDecryptsItsAnswers() throws Exception {
        browseSearchPlay(8);
    }

    @Test
    public void jssptvBrowsesSearchesAndPlays() throws Exception {
        browseSearchPlay(5);
    }

    @Test
    public void looklookBrowsesSearchesAndPlays() throws Exception {
        browseSearchPlay(9);
        // A category's next page holds the videos after its first 100 (here none), not the first page again.
        DataSource3 source = AppConfigHelper.INSTANCE.getSource(9);
        Category anime = Sites.collect(source.fetchThemes(1, null)).stream().filter(c -> c.getTitle().equals("\u52a8\u6f2b")).findFirst().get();
        // Page 2 must come back empty, because the category has fewer than 100 videos.
        assertEquals(Set.of(), titles(Sites.collect(source.loadVideos(2, anime, null))));
    }

    @Test
    public void vodSignsRequestsAndDecryptsAnswers() throws Exception {
        browseSearchPlay(13);
    }

    @Test
    public void kekeListsChannelsSearchesAndPlays() throws Exception {
        DataSource3 source = AppConfigHelper.INSTANCE.getSource(22);
        List<Category> channels = Sites.collect(source.fetchThemes(1, null));
        // This source must give exactly the four categories, with nothing more.
        assertEquals(CATEGORIES, titles(channels));
        // Index 2 relies on the order the channels are served in, since CATEGORIES is a set with
        // no order; the expected titles are that channel's six videos.
        List<Video> anime = Sites.collect(source.loadVideos(1, channels.get(2), null));
        assertEquals(Set.of("Star Courier", "Forest Spirits", "Robot Chef", "Cloud Bakery", "Tide Keepers", "Moth Lantern"), titles(anime));
        List<Video> found = Sites.collect(source.search(1, "Harbor", null));
        assertEquals(Set.of("Harbor Lights", "Harbor Police"), titles(found));
        // Search results from this source already carry their media, so the address is read
        // without a detail request.
        String url = found.get(0).getMedias().get(0).getUrl();
        assertTrue(url, url.startsWith(base));
    }

    @Test
    public void failingAnswersEndTheFlowWithTheModulesError() throws Exception {
        // MacCMS: a search the site finds nothing for is the module's "no result"
        try {
            Sites.collect(AppConfigHelper.INSTANCE.getSource(1102).search(1, "Nothing", null));
            fail();
        } catch (SourceException e) {
            assertEquals("no result", e.getMessage());
        }
        // Keke: a channel the site does not know is the API's error code
        try {
            Sites.collect(AppConfigHelper.INSTANCE.getSource(22).loadVideos(1, new Category("99", "Gone"), null));
            fail();
        } catch (SourceException e) {
            assertEquals("error 404", e.getMessage());
        }
        // MacCMS source 21 whose server is down (its setting names a closed port here): no categories, "no result"
        String down;
        // Binding port 0 takes a free port, and leaving the try block closes the socket again, so
        // the address names a port that nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            down = "http://127.0.0.1:" + closed.getLocalPort();
        }
        KeyValueStore.INSTANCE.setStringValue("s21_base", down);
        try {
            DataSource3 source = AppConfigHelper.INSTANCE.getSource(21);
            // The server being down shows up as an empty category list rather than an error, while
            // the search that follows ends with the module's error.
            assertEquals(List.of(), Sites.collect(source.fetchThemes(1, null)));
            Sites.collect(source.search(1, "Harbor", null));
            fail();
        } catch (SourceException e) {
            assertEquals("no result", e.getMessage());
        } finally {
            // The address is put back even on failure, because the settings store outlives each
            // test's app in this sandbox.
            KeyValueStore.INSTANCE.setStringValue("s21_base", base);
        }
    }
}
