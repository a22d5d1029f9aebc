package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.search.CatalogActivity;
import app.search.FragmentHostActivity2;
import app.search.MovieAllActivity;
import app.search.MovieTopActivity;
import app.search.MovieVipActivity;
import af.worker.SourceGetWorker;
import androidx.work.Data;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import unnamed.VideoDataRepository;
import app.search.PlayerActivity;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import stubs.api.ApiServer;
import stubs.sites.SiteServer;
import androidx.fragment.app.FragmentActivity;
import af.player.widget.PlayerView;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import unnamed.Media;
import unnamed.MovieDetailFragment2;
import xyz.doikki.videoplayer.player.VideoView;
import ggg.dd.databinding.FragmentMovieHomeBinding;
import unnamed.AppConfigHelper;
import unnamed.DoubanItem;
import unnamed.DoubanListFragment;
import unnamed.DoubanMovie;
import unnamed.DoubanTopFragment;
import unnamed.KeyValueStore;
import unnamed.MovieHomeFragment;
import unnamed.MovieCommonFragment;
import unnamed.MovieItem;
import unnamed.MovieRecommendFragment;
import unnamed.MovieTabsFragment;
import unnamed.MovieTabsFragment2;
import unnamed.Video;

/**
 * The browsing screens, started the way their callers start them, showing what the local site replacement
 * (stubs.sites.SiteServer) serves; own sandbox and a lazily created Application, see Sites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.sites")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowseTest {

    /** The category names of the local site replacement (Catalog): film, series, anime, as a Chinese-language site names them. */
    private static final String MOVIES = "\u7535\u5f71", SERIES = "\u8fde\u7eed\u5267", ANIME = "\u52a8\u6f2b";

    /** Starts the app pointed at the local API and site servers. */
    private static void start() throws Exception {
        ApiServer.start();
        Sites.startApp(new LinkedHashMap<>(ApiServer.settings()));
    }

    /** The visible TextView showing [text] under [v], or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list item that shows [text] (the item view of the list holding it). */
    private static void tapItem(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    private static Intent nextStarted(Activity a) throws Exception {
        Intent[] started = {null};
        Sites.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * A user with access (the stored meta_language_code 2) gets the full home: the Home tab opens on the
     * recommend list, whose feature rows show what each source serves; a tap opens that video's detail screen.
     */
    @Test
    public void homeRecommendListShowsTheSourcesRowsAndATapOpensAVideo() throws Exception {
        start();
        // Stored through the app's settings object: it keeps the first app's settings file for the whole sandbox.
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        try {
            Activity home = StartApp.launch();
            View screen = home.getWindow().getDecorView();
            RecyclerView recommend = ((MovieRecommendFragment) shown(((FragmentActivity) home).getSupportFragmentManager(), MovieRecommendFragment.class)).getBinding().recyclerView;
            scrollUntil(recommend, () -> titles(home).contains("Harbor Lights"));
            assertTrue(titles(home).toString(), titles(home).containsAll(List.of("Harbor Lights", "Night Train North", "Paper Kites")));
            assertNotNull(find(screen, home.getString(R.string.recommend)));
            // Beside Recommended, a tab for each category the sources serve (DefaultThemeDataLoader).
            Sites.waitFor(() -> tabs(screen, new ArrayList<>()).contains(SERIES));
            assertTrue(tabs(screen, new ArrayList<>()).toString(),
                    tabs(screen, new ArrayList<>()).containsAll(List.of(home.getString(R.string.recommend), MOVIES, SERIES, ANIME)));

            tapItem(home, "Night Train North");
            Intent opened = nextStarted(home);
            assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Night Train North", new Gson().fromJson(opened.getStringExtra("video"), Video.class).getTitle());

            // Further down, the feature sources' rows: those whose name holds the feature title (anime) their configs give.
            scrollUntil(recommend, () -> texts(screen, R.id.title, new ArrayList<>()).contains(ANIME));
            assertTrue(titles(home).toString(), titles(home).containsAll(List.of("Star Courier", "Forest Spirits", "Robot Chef")));

            // A category tab lists that category's videos, from each source that serves it.
            tap(home, ANIME);
            Sites.waitFor(() -> shownTab(((FragmentActivity) home).getSupportFragmentManager()) != null && titles(home).contains("Robot Chef"));
            assertTrue(titles(home).toString(), titles(home).containsAll(List.of("Star Courier", "Forest Spirits", "Robot Chef")));
            assertFalse(titles(home).contains("Harbor Lights"));
            // A site's page holds five: at its end (shown whole, or scrolled to), the tab loads the next page, where
            // the sixth anime is.
            MovieCommonFragment tab = shownTab(((FragmentActivity) home).getSupportFragmentManager());
            Sites.waitFor(() -> {
                tab.getBinding().recyclerView.scrollToPosition(tab.getMAdapter().getItemCount() - 1);
                return videoTitles(tab).contains("Moth Lantern");
            });
            assertTrue(videoTitles(tab).toString(), videoTitles(tab).contains("Moth Lantern"));
        } finally {
            // The settings object outlives this test's app in the shared sandbox: back to a new user's state.
            KeyValueStore.INSTANCE.setStringValue("meta_language_code", null);
        }
    }

    /**
     * The recommend list's top buttons (TopButtonClickListener): with the feature sources left out (the device's
     * ignored-source list s_i_n_01), the row is Movies, TV shows, Anime and Ranking; Ranking opens the top list, a
     * category button the home pager's page of its category.
     */
    @Test
    public void topButtonsShowTheirCategoryTabAndRankingOpensTheTopList() throws Exception {
        start();
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        KeyValueStore.INSTANCE.setStringValue("s_i_n_01", "22#8#5#21#20#9");
        try {
            Activity home = StartApp.launch();
            Sites.waitFor(() -> find(home.getWindow().getDecorView(), "Ranking") != null && tabs(home.getWindow().getDecorView(), new ArrayList<>()).contains(SERIES));
            for (String button : List.of("Movies", "TV shows", "Anime")) assertNotNull(button, find(home.getWindow().getDecorView(), button));
            tapButton(home, "Ranking");
            assertEquals(MovieTopActivity.class.getName(), nextStarted(home).getComponent().getClassName());

            // TV shows, the second button, shows the pager's third page (after Recommended and the first category).
            tapButton(home, "TV shows");
            assertEquals(2, ((MovieTabsFragment) shown(((FragmentActivity) home).getSupportFragmentManager(), MovieTabsFragment.class))
                    .getBinding().viewPager.getCurrentItem());
        } finally {
            KeyValueStore.INSTANCE.setStringValue("s_i_n_01", null);
            KeyValueStore.INSTANCE.setStringValue("meta_language_code", null);
        }
    }

    /** The resumed category page under [fm]'s fragments. */
    private static MovieCommonFragment shownTab(androidx.fragment.app.FragmentManager fm) {
        return (MovieCommonFragment) shown(fm, MovieCommonFragment.class);
    }

    /** The resumed fragment of class [cls] under [fm]'s fragments. */
    private static androidx.fragment.app.Fragment shown(androidx.fragment.app.FragmentManager fm, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return f;
            androidx.fragment.app.Fragment inner = shown(f.getChildFragmentManager(), cls);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Scrolls [list] a row at a time until [shown] holds. */
    private static void scrollUntil(RecyclerView list, java.util.function.BooleanSupplier shown) throws InterruptedException {
        int[] row = {0};
        Sites.waitFor(() -> {
            if (shown.getAsBoolean()) return true;
            list.scrollToPosition(Math.min(row[0]++, list.getAdapter().getItemCount() - 1));
            return false;
        });
    }

    private static List<String> videoTitles(MovieCommonFragment tab) {
        List<String> out = new ArrayList<>();
        for (Object o : tab.getMAdapter().getData()) if (o instanceof Video) out.add(((Video) o).getTitle());
        return out;
    }

    /** The titles of the visible pager tabs under [v], in screen order. */
    private static List<String> tabs(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof SimplePagerTitleView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tabs(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The texts of the visible TextViews with id [id] under [v], in screen order. */
    private static List<String> texts(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    private static List<String> titles(Activity a) {
        return texts(a.getWindow().getDecorView(), R.id.a15, new ArrayList<>());
    }

    /**
     * The recommend list's "all movies" button (TopButtonClickListener) opens MovieAllActivity for a source: it lists
     * that source's videos, and a tap opens the detail screen through PlayerActivity's launcher with that video.
     */
    @Test
    public void allMoviesScreenListsTheSourcesVideosAndATapOpensOne() throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAllActivity.class).putExtra("sourceId", 1102L);
        Activity screen = Robolectric.buildActivity(MovieAllActivity.class, intent).setup().get();
        Sites.waitFor(() -> titles(screen).contains("Harbor Lights"));
        List<String> shown = titles(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("Harbor Lights", "Night Train North", "Paper Kites")));

        RecyclerView row = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertNotNull(row);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        Video video = new Gson().fromJson(opened.getStringExtra("video"), Video.class);
        assertEquals("Harbor Lights", video.getTitle());
        assertEquals(1102L, video.getSource());
    }

    /**
     * A new user's home (no meta access yet: MetaRejectTabsAdapter) opens on the movie home, whose trending list (the
     * animation the movie-database replacement serves) is shown; a tap opens that movie's detail through the launcher.
     */
    @Test
    public void newUsersHomeShowsTrendingAnimationAndATapOpensIt() throws Exception {
        start();
        Activity home = StartApp.launch();
        MovieTabsFragment2 tabs = (MovieTabsFragment2) ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        Sites.waitFor(() -> !tabs.getChildFragmentManager().getFragments().isEmpty()
                && ((MovieHomeFragment) tabs.getChildFragmentManager().getFragments().get(0)).adapter.getData().size() > 2);
        MovieHomeFragment movies = (MovieHomeFragment) tabs.getChildFragmentManager().getFragments().get(0);
        List<String> shown = new ArrayList<>();
        for (Object o : movies.adapter.getData()) if (o instanceof MovieItem) shown.add(((MovieItem) o).getTitle());
        assertEquals(List.of("Star Courier", "Forest Spirits", "Robot Chef"), shown.subList(0, 3));
        assertEquals(List.of("Star Courier", "Forest Spirits", "Robot Chef"), titles(home).subList(0, 3));

        RecyclerView list = ((FragmentMovieHomeBinding) movies.getBinding()).recyclerView;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStarted(home);
        assertEquals(PlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Star Courier", new Gson().fromJson(opened.getStringExtra("movie"), MovieItem.class).getTitle());
    }

    /**
     * From a new user's home, a trending title's detail page lists its play list; a row opens the play page
     * (MoviePlayFragment), which lists the same rows and plays that row's served address; another row plays its own;
     * a row whose address the site no longer answers ends in the page's error (the player's error state, and the
     * last-episode notice: no other source or episode is left). A tall screen shows the page's whole list.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void trendingTitlesPlayListRowsPlayTheirServedAddresses() throws Exception {
        start();
        PlayerTest.castService();
        Activity home = StartApp.launch();
        Sites.waitFor(() -> titles(home).contains("Forest Spirits"));
        tapItem(home, "Forest Spirits");
        PlayerActivity detail = Robolectric.buildActivity(PlayerActivity.class, nextStarted(home)).setup().get();
        MovieDetailFragment2 page = (MovieDetailFragment2) detail.getSupportFragmentManager().findFragmentById(R.id.ge);
        Sites.waitFor(() -> page.mSeriesAdapter.getData().size() == 2);
        List<Media> rows = new ArrayList<>(page.mSeriesAdapter.getData());
        answer(rows);

        tapRow(page.getBinding().recyclerView, 1);
        PlayerActivity play = Robolectric.buildActivity(PlayerActivity.class, nextStarted(detail)).setup().get();
        PlayerView player = play.findViewById(R.id.hl);
        Sites.waitFor(() -> player.isPlaying());
        assertEquals(rows.get(1).getUrl(), player.getCurrentUrl());
        RecyclerView list = play.findViewById(R.id.ul);
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(list, 0);
        Sites.waitFor(() -> rows.get(0).getUrl().equals(player.getCurrentUrl()) && player.isPlaying());
        assertTrue(player.isPlaying());
        assertEquals(rows.get(0).getUrl(), player.getCurrentUrl());

        String gone = android.net.Uri.parse(rows.get(1).getUrl()).getPath();
        SiteServer.hold(gone);
        try {
            answer(rows);
            tapRow(list, 1);
            Sites.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_ERROR);
            assertEquals(VideoView.STATE_ERROR, player.getCurrentPlayState());
            assertEquals(rows.get(1).getUrl(), player.getCurrentUrl());
            assertTrue(ShadowToast.showedToast(play.getString(R.string.no_next_video)));
        } finally {
            SiteServer.release(gone);
        }
    }

    /** Taps row [i] of [list], scrolled into view. */
    private static void tapRow(RecyclerView list, int i) throws InterruptedException {
        list.scrollToPosition(i);
        Sites.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** The device's media player opens each row's address as the site answers it (within a second), or fails. */
    private static void answer(List<Media> rows) {
        for (Media row : rows) {
            DataSource address = DataSource.toDataSource(row.getUrl());
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(row.getUrl()).openConnection(Proxy.NO_PROXY);
                c.setRequestMethod("HEAD");
                c.setReadTimeout(1000);
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
                ShadowMediaPlayer.addMediaInfo(address, new ShadowMediaPlayer.MediaInfo(60_000, 0));
            } catch (IOException e) {
                ShadowMediaPlayer.addException(address, e);
            }
        }
    }

    /**
     * A site list whose entry names no group, imported as the app imports one (SourceGetWorker): the VIP screen's
     * source picker (MovieFilterPopup) lists the stored site.
     */
    @Test
    public void vipSourcePickerListsAnImportedSiteWithoutGroup() throws Exception {
        start();
        String list = "[{\"name\":\"Local MacCMS\",\"api\":\"" + SiteServer.baseUrl() + "/api.php/provide/vod/at/xml\"}]";
        HttpURLConnection put = (HttpURLConnection) new URL(SiteServer.baseUrl() + "/qc/sites.json").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream o = put.getOutputStream()) { o.write(list.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, put.getResponseCode());
        MessagesTest.runWorker(SourceGetWorker.class, new Data.Builder().putString("work_json", SiteServer.baseUrl() + "/qc/sites.json").build());
        Sites.waitFor(() -> !VideoDataRepository.INSTANCE.getAllOtherWebSite().isEmpty());

        MovieVipActivity screen = Robolectric.buildActivity(MovieVipActivity.class).setup().get();
        screen.binding.lySource.performClick();
        Sites.waitFor(() -> texts(screen.getWindow().getDecorView(), android.R.id.text1, new ArrayList<>()).contains("Local MacCMS"));
        assertEquals(List.of("Local MacCMS"), texts(screen.getWindow().getDecorView(), android.R.id.text1, new ArrayList<>()));
        // A search that is no valid expression is matched as plain text.
        ((EditText) screen.sourcePopup.findViewById(R.id.edtSearch)).setText("Local (");
        Sites.waitFor(() -> texts(screen.getWindow().getDecorView(), android.R.id.text1, new ArrayList<>()).isEmpty());
        assertEquals(List.of(), texts(screen.getWindow().getDecorView(), android.R.id.text1, new ArrayList<>()));
    }

    /** Every activity the manifest declares is in the build: none throws ClassNotFoundException when started. */
    @Test
    public void everyActivityTheManifestDeclaresIsInTheBuild() throws Exception {
        start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (android.content.pm.ActivityInfo declared : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            assertTrue(declared.name, Activity.class.isAssignableFrom(Class.forName(declared.name)));
        }
    }

    /**
     * The catalog screen (nothing in the app starts it; the manifest declares it) reads source 2's themes, which no
     * local replacement serves (source 100 answers in its place, with none): the screen closes its loading dialog and
     * offers no catalogs, instead of crashing on the missing first theme.
     */
    @Test
    public void catalogScreenStaysEmptyWhenItsSourceGivesNoThemes() throws Exception {
        start();
        CatalogActivity screen = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        Sites.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.binding.tagUnselect.getTags().isEmpty());
        assertTrue(!screen.isFinishing());
    }

    /** Waits until [shown] holds on five checks in a row, then asserts it. */
    private static void settle(java.util.function.BooleanSupplier shown) throws InterruptedException {
        int[] times = {0};
        Sites.waitFor(() -> (times[0] = shown.getAsBoolean() ? times[0] + 1 : 0) >= 5);
        assertTrue(shown.getAsBoolean());
    }

    /** The visible view showing [text] under the screen's window, tapped. */
    private static void tap(Activity a, String text) {
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /** The start of the Douban page (FragmentHostActivity2 type 14). */
    private static Intent doubanPageOpened(Activity a) throws Exception {
        Intent opened = nextStarted(a);
        assertEquals(FragmentHostActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals(14, opened.getIntExtra("type", 0));
        return opened;
    }

    /** Taps the top button titled [text] (the box of its icon and title). */
    private static void tapButton(Activity a, String text) {
        ((View) find(a.getWindow().getDecorView(), text).getParent()).performClick();
    }

    /** The Douban title the Douban page is started with. */
    private static DoubanMovie douban(Intent page) {
        return new Gson().fromJson(page.getStringExtra("douban_movie"), DoubanMovie.class);
    }

    /**
     * The top-list screen opens on Douban's chart (the local replacement, setting douban_url) of its first genre,
     * drama, best score first; a tap opens that title's Douban page; a genre with no titles shows the empty page.
     */
    @Test
    public void topListShowsTheGenresChartAndATapOpensTheDoubanPage() throws Exception {
        start();
        Activity screen = Robolectric.buildActivity(MovieTopActivity.class).setup().get();
        settle(() -> titles(screen).equals(List.of("Paper Kites", "Winter Letters", "Harbor Lights", "City of Bridges",
                "Night Train North", "The Last Orchard")));
        // Opening loads the chart once: its list holds each title once.
        assertEquals(6, ((DoubanTopFragment) shown(((FragmentActivity) screen).getSupportFragmentManager(), DoubanTopFragment.class)).items.size());

        tapItem(screen, "Winter Letters");
        DoubanMovie opened = douban(doubanPageOpened(screen));
        assertEquals("Winter Letters", opened.getTitle());
        assertEquals(SiteServer.baseUrl() + "/douban/subject/203/", opened.getUrl());

        tap(screen, "\u6050\u6016"); // horror: no title of the catalog
        String empty = screen.getString(R.string.no_data);
        Sites.waitFor(() -> texts(screen.getWindow().getDecorView(), View.NO_ID, new ArrayList<>()).contains(empty));
        assertTrue(titles(screen).isEmpty());
        assertTrue(texts(screen.getWindow().getDecorView(), View.NO_ID, new ArrayList<>()).contains(empty));
    }

    /**
     * The top list on a feature source (8, which the configs give the feature title anime; the user's stored choice of
     * the screen's source picker) shows that source's anime column.
     */
    @Test
    public void featureSourcesTopListShowsItsAnimeColumn() throws Exception {
        start();
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        AppConfigHelper.INSTANCE.setMovieTopSource(8L);
        try {
            Activity screen = Robolectric.buildActivity(MovieTopActivity.class).setup().get();
            Sites.waitFor(() -> titles(screen).contains("Robot Chef"));
            assertEquals(List.of(ANIME), tabs(screen.getWindow().getDecorView(), new ArrayList<>()));
            assertTrue(titles(screen).toString(), titles(screen).containsAll(List.of("Star Courier", "Forest Spirits", "Robot Chef")));
        } finally {
            KeyValueStore.INSTANCE.setLongValue("movie_top_source", -1L);
            KeyValueStore.INSTANCE.setStringValue("meta_language_code", null);
        }
    }

    /**
     * The all-movies screen's Douban choice (source -1) lists Douban's titles, most popular first; a form tab (anime)
     * narrows them, a filter (a region) narrows further, and a tap opens the title's Douban page.
     */
    @Test
    public void doubanListFiltersTheTitlesAndATapOpensTheDoubanPage() throws Exception {
        start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAllActivity.class).putExtra("sourceId", -1L);
        Activity screen = Robolectric.buildActivity(MovieAllActivity.class, intent).setup().get();
        // Each step waits until what it shows has settled.
        settle(() -> titles(screen).size() >= 3 && titles(screen).subList(0, 3).equals(List.of("Star Courier", "Forest Spirits", "City of Bridges")));
        // Opening loads the list once: it holds each title once.
        List<DoubanItem> loaded = ((DoubanListFragment) shown(((FragmentActivity) screen).getSupportFragmentManager(), DoubanListFragment.class)).getItems();
        assertEquals(loaded.stream().map(DoubanItem::getTitle).distinct().count(), loaded.size());

        tap(screen, "\u52a8\u6f2b"); // anime
        settle(() -> titles(screen).equals(List.of("Star Courier", "Forest Spirits", "Robot Chef")));
        tap(screen, "\u4e2d\u56fd\u5927\u9646"); // Mainland China
        settle(() -> titles(screen).equals(List.of("Robot Chef")));

        tapItem(screen, "Robot Chef");
        Intent page = doubanPageOpened(screen);
        assertEquals(SiteServer.baseUrl() + "/douban/subject/303/", douban(page).getUrl());
        // The Douban page shows the title over the videos of that name that the sources (with access: 1101, 1102) serve.
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        try {
            Activity detail = Robolectric.buildActivity(FragmentHostActivity2.class, page).setup().get();
            Sites.waitFor(() -> titles(detail).contains("Robot Chef"));
            assertEquals("Robot Chef", ((TextView) detail.findViewById(R.id.douban_title)).getText().toString());
            // The details line holds what the page's info lines give (its language).
            TextView info = detail.findViewById(R.id.douban_info);
            Sites.waitFor(() -> info.getText().toString().contains("Mandarin"));
            assertTrue(info.getText().toString(), info.getText().toString().contains("Mandarin"));
            assertEquals(java.util.Set.of("Robot Chef"), new java.util.HashSet<>(titles(detail)));
        } finally {
            KeyValueStore.INSTANCE.setStringValue("meta_language_code", null);
        }
    }
}
