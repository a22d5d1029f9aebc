/*
 * Drives the app's search screens in Robolectric against the local sites that Sites starts before
 * each test. Each test builds a screen with Robolectric.buildActivity, types or passes the key
 * "Harbor", waits for the results that arrive in the background, and checks which activity a click
 * starts through shadowOf. Most tests first credit watch time through VideoDataRepository so the
 * search permission passes. Settings in KeyValueStore persist across tests in the sandbox, so
 * tests reset the ones they depend on and restore the ones they change.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import af.db.tables.MovieSiteDb;
import androidx.recyclerview.widget.RecyclerView;
import app.search.FragmentHostActivity2;
import app.search.OtherSourceSearchActivity;
import app.search.PlayerActivity;
import app.search.SearchActivity;
import app.search.SearchSuggestActivity;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.KeyValueStore;
import unnamed.SearchFragment;
import unnamed.SearchTagClickListener;
import unnamed.VideoDataRepository;
import unnamed.Video;

/**
 * The search screens against the local site replacement (the MacCMS sources 1101 and 1102 the app's start
 * lists for search), with the full-access setting that sends searches to SearchActivity. The search permission
 * (checkSearchPermission: VIP, coins or half an hour watched) stays in force: a test's user passes it by the watch time
 * the player records. Own sandbox: see Sites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.sites")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {

    /**
     * Address returned by Sites.startApp: the user-site test builds its site URL from it, and the
     * down-server test writes it back to s1101_base when it finishes.
     */
    private String base;

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test starts from a freshly started app; the map is
        // handed to Sites.startApp as it stands.
        base = Sites.startApp(Map.of("meta_language_code", 2));
    }

    @Test
    public void suggestScreenSuggestsSearchesAndKeepsHistory() throws Exception {
        SearchSuggestActivity screen = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
        EditText input = screen.binding.searchBar.getSearchEditText();
        // a blank key is ignored: nothing opens
        input.setText("  ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity returns null when no activity was started, and it consumes any
        // intent it returns.
        assertNull(shadowOf(screen).getNextStartedActivity());

        input.setText("Harbor");
        // Suggestions arrive asynchronously, so reading them straight after setText would race
        // with the lookup.
        Sites.waitFor(() -> screen.binding.searchBar.getLastSuggestions().contains("Harbor Police"));
        assertTrue(screen.binding.searchBar.getLastSuggestions().contains("Harbor Lights"));

        // The input still holds "Harbor", so the search action sends that text as the "key" extra.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("Harbor", results.getStringExtra("key"));

        // the key is in the history the next visit shows, its tag searches it again, its cross deletes it
        SearchSuggestActivity again = Robolectric.buildActivity(SearchSuggestActivity.class).setup().get();
        // Exactly one entry is expected, which also shows the blank key was never saved to the
        // history.
        assertEquals(List.of("Harbor"), again.binding.tagLastSearch.getTags());
        again.binding.tagLastSearch.getChildAt(0).performClick();
        assertEquals("Harbor", shadowOf(again).getNextStartedActivity().getStringExtra("key"));
        // Removing index 0 deletes the only tag; a third, freshly built screen then checks that
        // the deletion was stored and not just dropped from the view.
        new SearchTagClickListener(again).onTagCrossClick(0);
        assertEquals(List.of(), Robolectric.buildActivity(SearchSuggestActivity.class).setup().get().binding.tagLastSearch.getTags());
    }

    /**
     * Casts every element to Video, so a list of anything else throws ClassCastException. The
     * TreeSet drops duplicates and ignores order: four results, two titles from each source,
     * collapse to the two titles.
     */
    private static Set<String> titles(List<?> videos) {
        Set<String> out = new TreeSet<>();
        for (Object v : videos) out.add(((Video) v).getTitle());
        return out;
    }

    @Test
    public void searchListsResultsOfTheServedSourcesOnceTheUserMayDoSo() throws Exception {
        // a new user (no VIP, no coins, nothing watched) may not search: the list stays empty. The settings outlive
        // a test's app in the sandbox, so the flag an earlier test's user earned is cleared as a new install has it.
        KeyValueStore.INSTANCE.setBooleanValue("search_act", false);
        SearchActivity locked = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", "Harbor")).setup().get();
        // The fixed pause gives the screen time to start a search if it were allowed to. Without
        // it, the wait for refreshing to stop could pass before any load had begun.
        Thread.sleep(2500);
        Sites.waitFor(() -> !locked.binding.refreshLayout.isRefreshing());
        // A false flag shows that the permission check blocked the search, rather than the sources
        // returning nothing.
        assertFalse(locked.getSearchStarted());
        assertEquals(List.of(), locked.getMCommonAdapter().getData());

        // after half an hour of watching, the search runs over the sources the start lists for search
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1102, 31);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", "Harbor")).setup().get();
        // Four is two titles from each of the two sources; the title and source sets below confirm
        // that both sources contributed.
        Sites.waitFor(() -> screen.getMCommonAdapter().getData().size() >= 4);
        Set<Long> sources = new TreeSet<>();
        for (Video v : screen.getMCommonAdapter().getData()) sources.add(v.getSource());
        assertEquals(Set.of("Harbor Lights", "Harbor Police"), titles(screen.getMCommonAdapter().getData()));
        assertEquals(Set.of(1101L, 1102L), sources);

        // a result opens its detail page
        screen.binding.recyclerView.measure(1080, 1920);
        // The RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // would be null without these calls.
        screen.binding.recyclerView.layout(0, 0, 1080, 1920);
        screen.binding.recyclerView.getChildAt(0).performClick();
        assertEquals(PlayerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A search that no source matches ends on the empty page ("No data"), not on the loading page. */
    @Test
    public void searchThatFindsNothingEndsOnTheEmptyPage() throws Exception {
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1102, 31);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", "Zebra")).setup().get();
        String empty = screen.getString(R.string.no_data);
        Sites.waitFor(() -> BrowseTest.find(screen.getWindow().getDecorView(), empty) != null);
        assertNotNull(BrowseTest.find(screen.getWindow().getDecorView(), empty));
        assertEquals(List.of(), screen.getMCommonAdapter().getData());
    }

    @Test
    public void searchSkipsASourceWhoseServerIsDownAndListsTheOthers() throws Exception {
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1102, 31);
        String down;
        // Port 0 lets the system pick a free port. The socket closes when the try block ends, so
        // the address names a port that nothing is listening on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            down = "http://127.0.0.1:" + closed.getLocalPort();
        }
        // Points source 1101 at the dead address, leaving 1102 on the working server.
        KeyValueStore.INSTANCE.setStringValue("s1101_base", down);
        try {
            SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key", "Harbor")).setup().get();
            Sites.waitFor(() -> screen.getMCommonAdapter().getData().size() >= 2);
            // After 1102's results arrive, the pause leaves time for a late result or failure from
            // 1101 to show up before the final checks.
            Thread.sleep(2000);
            Sites.waitFor(() -> !screen.binding.refreshLayout.isRefreshing());
            assertEquals(Set.of("Harbor Lights", "Harbor Police"), titles(screen.getMCommonAdapter().getData()));
            for (Video v : screen.getMCommonAdapter().getData()) assertEquals(1102L, v.getSource());
        } finally {
            // Restoring in finally keeps 1101 reachable for later tests in the same sandbox, even
            // when an assertion above fails.
            KeyValueStore.INSTANCE.setStringValue("s1101_base", base);
        }
    }

    @Test
    public void userSiteSearchListsThatSiteOnly() throws Exception {
        VideoDataRepository.INSTANCE.addVideoStaticsAndTime(1102, 31);
        // Registers site 7001 with an XML API address on the local server; every other field is
        // left null, zero or false.
        VideoDataRepository.INSTANCE.saveOrUpdateAllOtherWebSite(new MovieSiteDb(null, 7001L, base + "/api.php/provide/vod/at/xml",
                null, null, null, null, "My site", false, null, 0L, 0));
        OtherSourceSearchActivity screen = Robolectric.buildActivity(OtherSourceSearchActivity.class,
                new Intent().putExtra("sourceId", 7001L)).setup().get();
        EditText input = screen.binding.searchBar.getSearchEditText();
        input.setText("Harbor");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // screen.results fills in as the site answers, so the size is polled rather than read
        // once.
        Sites.waitFor(() -> screen.results.size() >= 2);
        assertEquals(Set.of("Harbor Lights", "Harbor Police"), titles(screen.results));
        assertEquals(7001L, screen.results.get(0).getSource());

        // a result opens its detail page with that site's video
        screen.binding.recyclerView.measure(1080, 1920);
        screen.binding.recyclerView.layout(0, 0, 1080, 1920);
        screen.binding.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), detail.getComponent().getClassName());
        // The extra itself is the failure message, so a mismatch prints the serialized video; the
        // check requires that video to carry the user site's source id.
        assertTrue(detail.getStringExtra("video"), detail.getStringExtra("video").contains("\"source\":7001"));
    }

    @Test
    public void movieSearchShowsTheMovieDatabaseMatches() throws Exception {
        FragmentHostActivity2 host = Robolectric.buildActivity(FragmentHostActivity2.class,
                new Intent().putExtra("type", 24).putExtra("search", "Harbor")).setup().get();
        // The "type" and "search" extras decide what the host shows; the test takes its first
        // fragment to be the SearchFragment.
        SearchFragment fragment = (SearchFragment) host.getSupportFragmentManager().getFragments().get(0);
        Sites.waitFor(() -> fragment.adapter.getData().size() >= 2);
        // After waiting for at least two results, this requires exactly two, so extra matches fail
        // the test.
        assertEquals(2, fragment.adapter.getData().size());

        // a result opens its detail page
        RecyclerView list = fragment.getBinding().recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // peekNextStartedActivity does not consume the intent, so the poll can wait for the player
        // to start and getNextStartedActivity can still take it afterwards.
        Sites.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), detail.getComponent().getClassName());
        // The "movie" extra must mention the searched title, which ties the detail page to the
        // clicked result.
        assertTrue(detail.getStringExtra("movie"), detail.getStringExtra("movie").contains("Harbor"));
    }
}
