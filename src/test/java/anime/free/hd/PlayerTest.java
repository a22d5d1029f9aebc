/*
 * Exercises PlayerActivity and its player parts against local site and API servers. Before each
 * test the app starts with the API settings plus access level 2, and afterwards the level is
 * cleared, because the key-value store outlives the app. Page tests go through open(): prepare()
 * stores the site settings and wires the cast service, and the launcher's Intent is captured and
 * built into the activity. settle() then pumps the looper, and playing() reads the video view's
 * address by reflection. Media addresses are registered with ShadowMediaPlayer through file() or
 * series(), and only registered ones play. The popup, adapter and cover tests build each part on a
 * bare host activity, and tests that change process-wide values put them back in finally.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import app.search.PlayerActivity;
import com.android.cast.dlna.dmc.DLNACastService;
import java.lang.reflect.Field;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import android.os.SystemClock;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.time.Duration;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.sites.SiteServer;
import af.db.tables.TbVideo;
import unnamed.AppConfigHelper;
import unnamed.DuanjuDetailFragment;
import unnamed.FrameworkData;
import unnamed.LiveDetailFragment;
import unnamed.MovieDetailFragment;
import unnamed.MovieDetailFragment2;
import unnamed.MovieItem;
import unnamed.MovieCommonFragment;
import unnamed.SportListFragmentKt;
import unnamed.KeyValueStore;
import unnamed.Video;
import unnamed.VideoDataRepository;
import xyz.doikki.videoplayer.player.BaseVideoView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import af.player.widget.PlayerControlView2;
import app.popup.SelectionDrawerPopup;
import app.popup.SpeedPopup;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import unnamed.Media;
import unnamed.SourceListAdapter;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Video detail and playback: PlayerActivity opened by its launchers against the video-site replacement
 * (SiteServer), the detail page's episodes, history, VIP marks and speed; and the player parts whose pages are not
 * joined yet (short-drama speed sheet and route drawer, sources list, the player's cover on the real DKPlayer), each
 * built the way its page builds it.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "stubs.sites", shadows = PlaybackParamsShadow.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class PlayerTest {

    /** The app started against the local servers, settings stored as a device keeps them, by a user with access. */
    @org.junit.Before
    public void startApp() throws Exception {
        stubs.api.ApiServer.start();
        // A copy with Object values, so the int level can sit beside the server's string settings.
        Map<String, Object> settings = new java.util.LinkedHashMap<>(stubs.api.ApiServer.settings());
        settings.put("meta_language_code", 2);
        Sites.startApp(settings);
    }

    /** The settings store outlives this test's app in the shared sandbox: back to a new user's level. */
    @org.junit.After
    public void newUser() {
        KeyValueStore.INSTANCE.setStringValue("meta_language_code", null);
    }

    private static Activity host() {
        // A plain activity that is created, started and resumed; it serves as the launcher's
        // starting point and as the popups' parent.
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int color(Activity a, int id) {
        return ContextCompat.getColor(a, id);
    }

    /** The list screens' launcher: PlayerActivity.LAUNCHER.launchVideo, then the activity Android starts from it. */
    static ActivityController<PlayerActivity> open(Video video) throws Exception {
        // Sites and the cast binding must be ready before the page is built, since the page binds
        // the service and loads episodes as it starts.
        prepare();
        Activity from = host();
        PlayerActivity.LAUNCHER.launchVideo(from, video, null, null, null);
        // getNextStartedActivity removes the Intent it returns, so each launch is built exactly
        // once.
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        settle();
        return player;
    }

    /** The served sites, the cast service's binder and a user with access, as a device that runs the app has them. */
    static void prepare() throws Exception {
        SiteServer.start();
        // Each site setting is stored as a string under its own key.
        for (Map.Entry<String, String> e : SiteServer.settings().entrySet()) {
            KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        }
        castService();
        // A user whose language has been granted access (the level the app stores as meta_language_code).
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
    }

    /** The player page binds the cast service; Android hands the service's own binder to the connection. */
    static void castService() {
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService for this component connects to the service's own binder, so the page's
        // connection receives a working binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNACastService.class),
                Robolectric.setupService(DLNACastService.class).onBind(null));
    }

    static void settle() throws InterruptedException {
        // Ten rounds give about 1 s of real time for background threads and 5 s of looper time (10
        // × 500 ms) for delayed posts.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** A series of the served site with [count] episodes, each an MP4 the site serves and the media player knows. */
    static Video series(String id, String title, int count) throws Exception {
        String base = SiteServer.start();
        StringBuilder medias = new StringBuilder();
        // Example: count 2 and id "7" give the media 7-1 and 7-2, titled Episode 1 and Episode 2;
        // every entry but the first is preceded by a comma.
        for (int e = 1; e <= count; e++) {
            String url = base + "/media/" + id + "/" + e + "/video.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            medias.append(e > 1 ? "," : "").append("{'id':'").append(id).append('-').append(e).append("','title':'Episode ")
                    .append(e).append("','url':'").append(url).append("'}");
        }
        return new Gson().fromJson("{'id':'" + id + "','title':'" + title + "','source':20,'medias':[" + medias + "]}", Video.class);
    }

    /** The address the page's player was last told to play. */
    static String playing(Activity activity) throws Exception {
        // mUrl is private to BaseVideoView; R.id.hl is the page's video view. The result is null
        // if the view was never given an address.
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return (String) url.get(activity.findViewById(R.id.hl));
    }

    /** The site replacement's category that the home shows as a tab (named in stubs/stubs/sites/Catalog.java). */
    private static final String ANIME_TAB = "\u52a8\u6f2b";

    /** The served video titled [title] as the app's lists get it (source 1102's answer), its episodes' links in ext. */
    static Video served(String title) throws Exception {
        // Page 1 of source 1102's search for the title; the first result whose title matches
        // exactly is returned.
        for (Object v : Sites.collect(AppConfigHelper.INSTANCE.getSource(1102).search(1, title, null))) {
            if (title.equals(((Video) v).getTitle())) return (Video) v;
        }
        throw new AssertionError(title + " is not served");
    }

    /** The site's file [file] of video [id]'s episode [episode], which the media player plays ([duration] ms). */
    static String file(String id, int episode, String file, int duration) {
        // Every call registers the address again with the media player, so a file's duration can
        // be set per test.
        String url = SiteServer.baseUrl() + "/media/" + id + "/" + episode + "/" + file;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return url;
    }

    /**
     * From the home's Anime tab, a served series' detail page plays episode 1 at the address its source resolves
     * (the list carries only each episode's link); a tapped episode plays its own, and a line picked from its
     * sources plays at its resolved address; leaving the page stores the episode and position that opening it again
     * resumes at.
     */
    @Test
    public void animeTabsSeriesPlaysItsEpisodesAndResumesTheLastOne() throws Exception {
        // Only episodes 1 and 3 are registered; episode 2 is never played here.
        String first = file("301", 1, "video.mp4", 60_000), third = file("301", 3, "video.mp4", 60_000);
        Activity home = StartApp.launch();
        Sites.waitFor(() -> viewOf(home.getWindow().getDecorView(), TextView.class, ANIME_TAB) != null);
        viewOf(home.getWindow().getDecorView(), TextView.class, ANIME_TAB).performClick();
        MovieCommonFragment[] tab = {null};
        // A lambda cannot assign a local variable, so the one-element array carries the found tab
        // out of it.
        Sites.waitFor(() -> (tab[0] = shownTab(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager())) != null
                && rowOf(tab[0], "Star Courier") >= 0);
        tab[0].getBinding().recyclerView.findViewHolderForAdapterPosition(rowOf(tab[0], "Star Courier")).itemView.performClick();
        android.content.Intent[] started = {null};
        Sites.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        android.content.Intent opened = started[0];
        // The player is built from the captured Intent only after prepare, so it starts with the
        // sites and the cast binding in place.
        prepare();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, opened).setup();
        settle();
        PlayerActivity page = controller.get();
        assertEquals("Star Courier", ((TextView) page.findViewById(R.id.hn)).getText().toString());
        RecyclerView episodes = page.findViewById(R.id.ul);
        assertEquals(3, episodes.getAdapter().getItemCount());
        assertEquals(first, playing(page));

        // Rows that are not laid out have no holder, so the list is scrolled and settled before
        // the click.
        episodes.scrollToPosition(2);
        settle();
        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(third, playing(page));
        // A line picked from the episode's sources (the site's HLS line, listed with only its link) plays resolved.
        String hls = file("301", 3, "index.m3u8", 60_000);
        RecyclerView lines = page.findViewById(R.id.vi);
        lines.scrollToPosition(1);
        settle();
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(hls, playing(page));

        // Leaving the page stores the episode and the position it had reached; reopening resumes there.
        controller.pause().stop().destroy();
        settle();
        Video video = new Gson().fromJson(opened.getStringExtra("video"), Video.class);
        TbVideo left = VideoDataRepository.INSTANCE.getLastIndexTbVideo(video);
        // The index is zero-based: 2 is the third episode.
        assertEquals(2, left.getVideoIndex());
        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, opened).setup().get();
        settle();
        assertEquals(third, playing(again));
        MovieDetailFragment detail = (MovieDetailFragment) again.getSupportFragmentManager().findFragmentById(R.id.ge);
        // The reopened page resumes at the stored position.
        assertEquals((long) left.getPosition(), detail.playPosition);
    }

    /** The row of the video titled [title] in the category page [tab]'s list, or -1. */
    private static int rowOf(MovieCommonFragment tab, String title) {
        // The adapter's data can hold rows that are not videos, so only Video rows are matched by
        // title.
        List<?> rows = tab.getMAdapter().getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof Video && title.equals(((Video) rows.get(i)).getTitle())) return i;
        }
        return -1;
    }

    /** The resumed category page of the home under [fm]. */
    private static MovieCommonFragment shownTab(androidx.fragment.app.FragmentManager fm) {
        // Depth first through each fragment's children; category pages that are not shown are not
        // resumed, so the first resumed one is the visible tab.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof MovieCommonFragment && f.isResumed()) return (MovieCommonFragment) f;
            MovieCommonFragment inner = shownTab(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The VIP rule in a build whose config turns the VIP feature on: the later half of a series' episodes carry the
     * VIP corner; a new user, whose free VIP days are running, plays a VIP episode with no coin offer.
     */
    @Test
    public void laterHalfOfEpisodesIsVipAndANewUserPlaysThem() throws Exception {
        FrameworkData.appConfig.isVipFunction = true;
        FrameworkData.appConfig.playIndexNeedVip = true;
        String last = file("202", 3, "video.mp4", 60_000);
        PlayerActivity page = open(served("Harbor Police")).get();
        RecyclerView episodes = page.findViewById(R.id.ul);
        // With three episodes the later half is the last one, so only position 2 shows the VIP
        // corner.
        for (int i = 0; i < 3; i++) {
            episodes.scrollToPosition(i);
            settle();
            View corner = episodes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.a4f);
            assertEquals("episode " + (i + 1), i == 2 ? View.VISIBLE : View.GONE, corner.getVisibility());
        }

        episodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(last, playing(page));
        // A new user gets no coin toast and no dialog.
        assertFalse(ShadowToast.showedToast("Not enough coins"));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /**
     * The VIP rule for a user who has not paid (past the new-user days, no VIP time, no coins): the episode starts
     * with the get-coins offer, and when the free watch ends (30 s into the play) the player pauses and the buy-VIP
     * dialog opens.
     */
    @Test
    public void anUnpaidUsersEpisodeStopsWhenTheFreeWatchEnds() throws Exception {
        TestScheduler timers = new TestScheduler();
        // Every RxJava computation-scheduler timer now waits for advanceTimeBy, so the free-watch
        // limit can be reached without real waiting.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        try {
            // The shadow clock is set to the wall clock before the new-user state is worked out
            // again.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            FrameworkData.appConfig.isVipFunction = true;
            KeyValueStore.INSTANCE.setIntValue("remote_app_open_num", 7);
            // Clears the cached new-user answer, so the open count just stored is used when the
            // app next asks.
            newProcess();
            AppConfigHelper.INSTANCE.setCoin(0);
            String first = file("302", 1, "video.mp4", 180_000);
            PlayerActivity page = open(served("Forest Spirits")).get();
            assertTrue(ShadowToast.showedToast(page.getString(R.string.less_coin_to_do)));
            assertEquals(page.getString(R.string.share_get_coin_info), message(ShadowDialog.getLatestDialog()));
            assertEquals(first, playing(page));

            String vipInfo = page.getString(R.string.vip_info);
            // At most 10 steps of 30 s (300 s in all) of timer time, settling after each, until
            // the buy-VIP dialog appears.
            for (int i = 0; i < 10 && !vipInfo.equals(message(ShadowDialog.getLatestDialog())); i++) {
                timers.advanceTimeBy(30, TimeUnit.SECONDS);
                settle();
            }
            assertEquals(vipInfo, message(ShadowDialog.getLatestDialog()));
            assertFalse(((VideoView) page.findViewById(R.id.hl)).isPlaying());
        } finally {
            // Puts the default schedulers back and clears the cached answer again, so the next
            // test starts without this test's state.
            RxJavaPlugins.reset();
            newProcess();
        }
    }

    /**
     * An episode whose served MP4 fails: the page moves on to the episode's next source, the site's HLS line of the
     * same episode (a backup holding only its link), resolved when chosen, and plays that.
     */
    @Test
    public void aFailingSourceMovesToTheEpisodesResolvedBackup() throws Exception {
        String base = SiteServer.start();
        // Preparing the MP4 now fails with an IOException, which sends the page to the next
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(base + "/media/303/1/video.mp4"), new IOException("404"));
        String backup = file("303", 1, "index.m3u8", 60_000);
        PlayerActivity page = open(served("Robot Chef")).get();
        assertEquals(backup, playing(page));
    }

    /** The app keeps whether the user is new for the life of its process; each test's app starts a new one. */
    static void newProcess() throws Exception {
        // mIsNewUser is a private static cache; setting it to null makes the app decide again on
        // its next read.
        Field cached = AppConfigHelper.class.getDeclaredField("mIsNewUser");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static String message(android.app.Dialog dialog) {
        // A missing dialog, or one without a standard message view, reads as null.
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** The detail page's speed label: the chosen speed shows on it, is kept, and the next page opens at it. */
    @Test
    public void chosenSpeedShowsAndIsKeptForTheNextVideo() throws Exception {
        PlayerActivity page = open(served("Winter Letters")).get();
        TextView label = page.findViewById(R.id.y_);
        try {
            // R.id.p3 opens the speed sheet; the option is then found by its visible text.
            page.findViewById(R.id.p3).performClick();
            settle();
            withText(page.getWindow().getDecorView(), "1.5x").performClick();
            settle();
            // The label shows the number without the "x".
            assertEquals("1.5", label.getText().toString());

            // A second page opened in the same process starts at the kept speed.
            PlayerActivity next = open(served("Forest Spirits")).get();
            assertEquals("1.5", ((TextView) next.findViewById(R.id.y_)).getText().toString());
        } finally {
            // The app keeps the speed in a process-wide field; the next test's process starts at normal speed.
            AppConfigHelper.INSTANCE.setPlaySpeed(1.0f);
        }
    }

    private static View withText(View root, String text) {
        // contentEquals compares the shown text whatever CharSequence holds it; the search is
        // depth first and returns the first match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** PlayerActivity puts the page each launcher asks for in its frame: movie, live match, play-only and drama pages. */
    @Test
    public void playerScreenHostsThePageItsLauncherAskedFor() throws Exception {
        prepare();
        Activity from = host();
        // launchMovie takes a MovieItem and opens the movie page.
        PlayerActivity.LAUNCHER.launchMovie(from, new Gson().fromJson("{'id':550,'title':'Harbor Lights'}", MovieItem.class));
        assertHosts(from, MovieDetailFragment2.class);
        SportListFragmentKt.launchLive(from, Arrays.asList(served("Sing Along Tonight")));
        assertHosts(from, LiveDetailFragment.class);
        Video drama = served("Winter Letters");
        // Type 7 makes launchVideo open the drama page.
        drama.setType(7);
        PlayerActivity.LAUNCHER.launchVideo(from, drama, 0, 0L, -1);
        assertHosts(from, DuanjuDetailFragment.class);
    }

    private static void assertHosts(Activity from, Class<?> page) throws InterruptedException {
        // Takes the launcher's last Intent and checks which fragment class sits in the R.id.ge
        // frame.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(page, player.getSupportFragmentManager().findFragmentById(R.id.ge).getClass());
    }

    /** The detail page's speed button: the current speed is marked, the chosen one is handed on, the sheet closes. */
    @Test
    public void speedPopupMarksTheCurrentSpeedAndHandsOnTheChosenOne() {
        Activity activity = host();
        float[] chosen = {0f};
        // 1.5 is the current speed; the callback stores whatever speed is picked.
        SpeedPopup popup = new SpeedPopup(activity, 1.5f, speed -> chosen[0] = speed);
        popup.show();
        idle();
        // The 1.5 option is marked with the highlight color sa.
        assertEquals(color(activity, R.color.sa), popup.mSpeed3.getCurrentTextColor());

        // Tapping the fourth option hands on 2.0 and closes the sheet.
        popup.mSpeed4.performClick();
        assertEquals(2.0f, chosen[0], 0f);
        assertTrue(popup.isDismiss());

        // A speed the sheet does not offer (the player was set to 1.25 elsewhere) marks normal speed.
        SpeedPopup other = new SpeedPopup(activity, 1.25f, speed -> chosen[0] = speed);
        other.show();
        // 1.25 matches no option, so the normal-speed option gets the mark.
        assertEquals(color(activity, R.color.sa), other.mSpeed2.getCurrentTextColor());
    }

    /**
     * The detail page's play settings (its settings button opens the drawer): a picture scale goes to the player and is
     * named on the page, and the auto-play-next switch shows and stores the setting.
     */
    @Test
    public void playSettingsDrawerScalesThePictureAndStoresAutoPlay() throws Exception {
        PlayerActivity page = open(served("Cloud Bakery")).get();
        // The stored setting is kept so it can be restored after the switch is toggled.
        boolean auto = AppConfigHelper.INSTANCE.getSwitchPlayAuto();
        page.findViewById(R.id.tk).performClick();
        settle();
        android.widget.RadioButton scale = viewOf(page.getWindow().getDecorView(), android.widget.RadioButton.class, "4:3");
        scale.performClick();
        Field type = BaseVideoView.class.getDeclaredField("mCurrentScreenScaleType");
        type.setAccessible(true);
        // mCurrentScreenScaleType is private to BaseVideoView and read by reflection.
        assertEquals(VideoView.SCREEN_SCALE_4_3, type.get(page.findViewById(R.id.hl)));
        assertEquals("4:3", ((TextView) page.findViewById(R.id.us)).getText().toString());

        // A null text matches any view of the type, so this is the first Switch on the page.
        android.widget.Switch autoPlay = viewOf(page.getWindow().getDecorView(), android.widget.Switch.class, null);
        assertEquals(auto, autoPlay.isChecked());
        autoPlay.performClick();
        assertEquals(!auto, AppConfigHelper.INSTANCE.getSwitchPlayAuto());
        AppConfigHelper.INSTANCE.setSwitchPlayAuto(auto);
    }

    /** The first view of [type] under [v] (with the text [text], when given). */
    static <T extends View> T viewOf(View v, Class<T> type, String text) {
        // Matches the first view of the type, depth first. When text is given, the type must be a
        // TextView or subclass, since the view is cast to TextView to compare.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = viewOf(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The short-drama page's route drawer: titled, the current route marked, a tap picks a route and closes it. */
    @Test
    public void routeDrawerMarksTheCurrentRouteAndPicksTheTappedOne() {
        Activity activity = host();
        int[] picked = {-1};
        List<String> routes = new ArrayList<>(Arrays.asList("Route A", "Route B", "Route C"));
        // Route 1 (Route B) is the current route; the callback stores the tapped index.
        SelectionDrawerPopup drawer = new SelectionDrawerPopup(activity, activity.getString(R.string.vnode_title), routes, 1,
                index -> picked[0] = index);
        drawer.show();
        idle();
        assertEquals("Choose a route", drawer.titleView.getText().toString());
        TextView second = row(drawer.recyclerView, 1);
        assertEquals("Route B", second.getText().toString());
        // The current route uses color nk, the others nj.
        assertEquals(color(activity, R.color.nk), second.getCurrentTextColor());
        assertEquals(color(activity, R.color.nj), row(drawer.recyclerView, 0).getCurrentTextColor());

        row(drawer.recyclerView, 2).performClick();
        assertEquals(2, picked[0]);
        // Picking a route also closes the drawer.
        assertTrue(drawer.isDismiss());
    }

    /**
     * The detail page's sources ("lines") list: unnamed sources read Main / Backup[n], a web source says so, the
     * playing one is marked, tried ones carry the marker, and a tap on a row tells the page which one to switch to.
     */
    @Test
    public void sourcesListNamesMarksAndSwitchesSources() {
        Activity activity = host();
        List<Media> sources = new ArrayList<>();
        // Two unnamed sources, one of type 1 shown as a web source, and one with a source name.
        for (String json : new String[] {"{'url':'http://127.0.0.1/a.m3u8'}", "{'url':'http://127.0.0.1/b.m3u8'}",
                "{'url':'http://127.0.0.1/c.html','type':1}", "{'url':'http://127.0.0.1/d.mp4','sourceName':'Line Z'}"}) {
            sources.add(new Gson().fromJson(json, Media.class));
        }
        SourceListAdapter adapter = new SourceListAdapter(sources);
        int[] switched = {-1};
        adapter.setEmptyViewId(R.id.m1);
        adapter.setSelectListener(position -> switched[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The playing source is 1, and 0 is marked as already tried.
        adapter.setSelectedPosition(1);
        adapter.addSelected(0);
        idle();

        // An unnamed source at index 0 reads Main, one at index n reads Backup[n], a web source
        // gets "(web)" added, and a named source shows its own name.
        assertEquals("Main", row(list, 0).getText().toString());
        assertEquals("Backup[1]", row(list, 1).getText().toString());
        assertEquals("Backup[2](web)", row(list, 2).getText().toString());
        assertEquals("Line Z", row(list, 3).getText().toString());
        assertEquals(color(activity, R.color.nk), row(list, 1).getCurrentTextColor());
        assertEquals(color(activity, R.color.nj), row(list, 0).getCurrentTextColor());
        // The tried marker shows on the row added as tried, not on the playing one.
        assertEquals(View.VISIBLE, marker(list, 0).getVisibility());
        assertEquals(View.GONE, marker(list, 1).getVisibility());

        row(list, 3).performClick();
        assertEquals(3, switched[0]);
        // A new source list clears the tried markers.
        adapter.clearSelections();
        idle();
        assertEquals(View.GONE, marker(list, 0).getVisibility());
        assertFalse(adapter.getSelectedPositions().contains(0));
    }

    /**
     * The player's cover on the mobile network: starting shows the "play on mobile data" panel; its button allows
     * mobile playback for the app and starts the video.
     */
    @Test
    public void coverAsksBeforePlayingOnMobileDataAndStartsOnConfirm() {
        Activity activity = host();
        boolean allowed = VideoViewManager.instance().playOnMobileNetwork();
        // Mobile playback is switched off for the test; the earlier value is restored in finally.
        VideoViewManager.instance().setPlayOnMobileNetwork(false);
        try {
            VideoView videoView = new VideoView(activity);
            StandardVideoController controller = new StandardVideoController(activity);
            PlayerControlView2 cover = new PlayerControlView2(activity);
            controller.addControlComponent(cover);
            videoView.setVideoController(controller);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(videoView);
            // Port 9 is never contacted; the shadow player plays the address from its registered
            // info alone.
            String url = "http://127.0.0.1:9/episode1.mp4";
            // Robolectric's media player plays what it is told of: a one-minute video at this address.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
            videoView.setUrl(url);
            videoView.start();
            idle();
            // Without permission to play on mobile data, start is aborted and the cover shows its
            // panel.
            assertEquals(VideoView.STATE_START_ABORT, videoView.getCurrentPlayState());
            assertEquals(View.VISIBLE, cover.getVisibility());
            assertEquals(View.VISIBLE, cover.errorPanel.getVisibility());

            // The panel's confirm button allows mobile playback and starts the video.
            cover.findViewById(R.id.yw).performClick();
            idle();
            assertEquals(View.GONE, cover.errorPanel.getVisibility());
            assertTrue(VideoViewManager.instance().playOnMobileNetwork());
            assertEquals(VideoView.STATE_PLAYING, videoView.getCurrentPlayState());
            assertEquals(View.GONE, cover.getVisibility());
        } finally {
            VideoViewManager.instance().setPlayOnMobileNetwork(allowed);
        }
    }

    private static TextView row(RecyclerView list, int position) {
        // Gives null for a row that is not laid out, so callers lay out or scroll the list first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView.findViewById(R.id.m1);
    }

    private static View marker(RecyclerView list, int position) {
        // The R.id.mi view inside the row, which marks a tried source.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mi);
    }
}
