/*
 * Drives the short-drama screens end to end against the local site and API replacements: the tab
 * with its feed and liked list, the drama page inside the player screen, and the vertical feed
 * activity. Every test first calls Sites.startApp, which writes the settings file and only then
 * creates the lazily loaded Application. Robolectric's media player shadow stands in for the
 * decoder, and the tests read which addresses the players opened or were given. Background answers
 * reach the screens through the main looper, so each step is followed by Sites.waitFor or
 * PlayerTest.settle before anything is asserted.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import af.player.dk.view.duanju.DuanjuVideoInfoControlView;
import af.player.widget.PlayerControlView;
import android.view.View;
import app.popup.DrawerListPopup;
import app.popup.SpeedPopup;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.Catalog;
import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.search.FragmentHostActivity;
import app.search.PlayerActivity;
import com.google.gson.Gson;
import java.lang.reflect.Field;
import com.android.cast.dlna.dmc.DLNACastService;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stubs.api.ApiServer;
import unnamed.AppConfigHelper;
import unnamed.DuanjuDetailFragment;
import unnamed.DuanjuListFragment;
import unnamed.DuanjuTabFragment;
import unnamed.FrameworkData;
import unnamed.KeyValueStore;
import unnamed.ShortVideoFavFragment;
import unnamed.TikTokCache;
import unnamed.Video;
import unnamed.VideoDataRepository;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The short-drama tab (DuanjuTabFragment, the home pager's page for source 22) over the vertical feed of
 * source 22 (the Keke replacement in stubs.sites, setting s22u) and the liked dramas; the drama page and the
 * short-video feed as their launchers open them. Own sandbox and a lazily created Application, see Sites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.sites")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShortVideoTest {

    /**
     * Keeps only Video items, in adapter order, and skips any other rows, so the list comparisons
     * below check both which dramas are shown and the order they are shown in.
     */
    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) if (o instanceof Video) out.add(((Video) o).getTitle());
        return out;
    }

    /**
     * The feed lists the first channel's dramas and plays the first one's served address; a swipe plays the next;
     * "like" stores it, and the Bookmarks tab then lists and plays it.
     */
    @Test
    public void feedPlaysTheServedDramasAndALikedOneIsListedInBookmarks() throws Exception {
        // The API server is started before startApp so that its settings, copied in the next line,
        // go into the settings file together with the site server's.
        ApiServer.start();
        String base = Sites.startApp(new LinkedHashMap<>(ApiServer.settings()));
        Application app = RuntimeEnvironment.getApplication();
        // What the device provides: the media decoder (records each address the player opens) and the bound
        // cast service the player screens connect to.
        List<DataSource> opened = new ArrayList<>();
        // Each address the player opens is recorded here; every medium reports a 10,000 ms
        // duration with no preparation delay, so playback can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            opened.add(ds);
            return new ShadowMediaPlayer.MediaInfo(10_000, 0);
        });
        // Binding to the cast service returns the binder of a service that was really created, so
        // the player screens get a connection instead of a failed bind.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNACastService.class),
                Robolectric.buildService(DLNACastService.class).create().get().onBind(null));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DuanjuTabFragment tab = new DuanjuTabFragment();
        // commitNow attaches the tab synchronously, so its child fragments exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The feed starts playback on its own; the first opened address shows that the feed has
        // loaded and played.
        Sites.waitFor(() -> !opened.isEmpty());
        DuanjuListFragment feed = (DuanjuListFragment) tab.getChildFragmentManager().getFragments().get(0);
        // The expected order is the order the first channel's dramas are served in; titles() drops
        // rows that are not Video.
        assertEquals(List.of("Harbor Lights", "Night Train North", "Paper Kites", "The Last Orchard"),
                titles(feed.mAdapter.getData()));
        // DataSource values built from the same Uri compare equal, so this checks that the first
        // drama's first episode was the first address opened.
        assertEquals(DataSource.toDataSource(app, Uri.parse(base + "/media/101/1/video.mp4"), Map.of()), opened.get(0));

        DataSource second = DataSource.toDataSource(app, Uri.parse(base + "/media/102/1/video.mp4"), Map.of());
        // Passing false switches pages without smooth scrolling, so the next page becomes current
        // at once; index 1 is the second drama, whose address is expected next.
        feed.getBinding().vp.setCurrentItem(1, false);
        Sites.waitFor(() -> opened.contains(second));
        assertTrue(opened.contains(second));

        // After the swipe the current drama is the second one, so this click should store exactly
        // that drama in the small-video list.
        host.findViewById(R.id.nl).performClick();
        Sites.waitFor(() -> !VideoDataRepository.INSTANCE.getSmallVideoList().isEmpty());
        assertEquals(1, VideoDataRepository.INSTANCE.getSmallVideoList().size());
        // Only addresses opened after this point count, so the final check proves that the
        // Bookmarks page played the drama itself and is not matching the swipe's earlier playback.
        int before = opened.size();
        // Page 1 of the tab's pager is the Bookmarks page; its fragment is created lazily, so the
        // next line waits until a second child fragment exists.
        tab.getBinding().viewPager.setCurrentItem(1);
        Sites.waitFor(() -> tab.getChildFragmentManager().getFragments().size() > 1);
        ShortVideoFavFragment bookmarks = null;
        // The child list can also hold the feed fragment, so it is searched by type rather than by
        // position.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ShortVideoFavFragment) bookmarks = (ShortVideoFavFragment) f;
        }
        // The lambda below needs an effectively final variable; bookmarks is reassigned in the
        // loop, so a final copy is taken here.
        ShortVideoFavFragment fav = bookmarks;
        Sites.waitFor(() -> fav != null && !fav.mAdapter.getData().isEmpty());
        // Only the liked drama is listed, namely the one that was current when the control was
        // clicked.
        assertEquals(List.of("Night Train North"), titles(fav.mAdapter.getData()));
        Sites.waitFor(() -> opened.subList(before, opened.size()).contains(second));
        assertTrue(opened.subList(before, opened.size()).contains(second));
    }

    /**
     * A short drama (a video of type 7, as a drama site lists it; no source of this build gives one) opens on the
     * player screen's drama page: the page loads its episodes from the source, plays the first, and a swipe plays
     * the next.
     */
    @Test
    public void dramaPagePlaysTheFirstEpisodeAndASwipePlaysTheNext() throws Exception {
        // No extra settings are passed; source 13 is reached with the server's own settings.
        Sites.startApp(new LinkedHashMap<>());
        // Gson's fromJson reads leniently, so the single-quoted JSON is accepted; type 7 is what
        // sends the player screen to its drama page.
        Video drama = new Gson().fromJson("{'id':'202','title':'Harbor Police','source':13,'type':7}", Video.class);
        PlayerActivity player = PlayerTest.open(drama).get();
        // The drama page is the fragment in the player screen's container R.id.ge.
        DuanjuDetailFragment page = (DuanjuDetailFragment) player.getSupportFragmentManager().findFragmentById(R.id.ge);
        // The server gives this drama three episodes, so the page's adapter holds one row for
        // each.
        assertEquals(3, page.mAdapter.getData().size());
        // The address the video view was last given is read reflectively from BaseVideoView, with
        // access forced; the assertion message prints it when the check fails.
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertTrue((String) url.get(page.mVideoView), ((String) url.get(page.mVideoView)).endsWith("/media/202/1/video.mp4"));

        // Without smooth scrolling, page 1 becomes current at once and should hand episode 2's
        // address to the same video view.
        page.getBinding().vp.setCurrentItem(1, false);
        PlayerTest.settle();
        assertTrue((String) url.get(page.mVideoView), ((String) url.get(page.mVideoView)).endsWith("/media/202/2/video.mp4"));
    }

    /** The drama page's episode drawer plays the playing episode again when it is picked; its full-screen button goes full screen. */
    @Test
    public void dramaPageReplaysThePickedPlayingEpisodeAndGoesFullScreen() throws Exception {
        Sites.startApp(new LinkedHashMap<>());
        Video drama = new Gson().fromJson("{'id':'202','title':'Harbor Police','source':13,'type':7}", Video.class);
        PlayerActivity player = PlayerTest.open(drama).get();
        DuanjuDetailFragment page = (DuanjuDetailFragment) player.getSupportFragmentManager().findFragmentById(R.id.ge);
        View root = player.getWindow().getDecorView();

        // Opening the episode drawer posts work, so settle runs before the popup's list is
        // searched for.
        page.getBinding().playList.performClick();
        PlayerTest.settle();
        RecyclerView rows = PlayerTest.viewOf(root, DrawerListPopup.class, null).recyclerView;
        // Row views are created on layout; waiting for position 0's holder makes sure the row
        // exists before it is clicked.
        Sites.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m1).performClick();
        PlayerTest.settle();
        // Picking the episode that is already playing must keep the video view attached and its
        // state away from idle, which means it is playing again.
        assertNotNull(page.mVideoView.getParent());
        assertNotEquals(VideoView.STATE_IDLE, page.mVideoView.getCurrentPlayState());

        // The full-screen button belongs to the control view found in the window, and the click
        // switches the page's video view to full screen synchronously.
        PlayerTest.viewOf(root, DuanjuVideoInfoControlView.class, null).fullscreenButton.performClick();
        assertTrue(page.mVideoView.isFullScreen());
    }

    /**
     * The vertical feed (FragmentHostActivity's TiktokPlayFragment), opened the way a short-video list opens it on a
     * tapped video: the list's videos go to the feed cache, and the feed starts at the tapped one and plays it; a
     * swipe plays the next. (Its lists, the "youguo" channels and the source-15 grid, are off in this build.)
     */
    @Test
    public void verticalFeedStartsAtTheTappedVideoAndASwipePlaysTheNext() throws Exception {
        // Source 22's search for "a" gives at least three videos, because indexes 1 and 2 are used
        // below.
        Sites.startApp(new LinkedHashMap<>());
        List<Video> list = Sites.collect(AppConfigHelper.INSTANCE.getSource(22).search(1, "a", null));
        PlayerTest.prepare();
        // The cache holds the whole list and names the second video's id as the tapped one, with
        // source 22, so the feed must open at index 1 and not at the start.
        FragmentHostActivity feed = openFeed(new TikTokCache(list, null, list.get(1).getId(), 1, 22L, null)).get();
        VideoView player = PlayerTest.viewOf(feed.getWindow().getDecorView(), VideoView.class, null);
        Field url = BaseVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        // The player is given the first medium's address of the tapped video.
        assertEquals(list.get(1).getMedias().get(0).getUrl(), url.get(player));

        ((androidx.viewpager2.widget.ViewPager2) feed.findViewById(R.id.a4k)).setCurrentItem(2, false);
        // settle lets the page change reach the player before the address is read again.
        PlayerTest.settle();
        assertEquals(list.get(2).getMedias().get(0).getUrl(), url.get(player));
    }

    /** The feed recreated with its saved state (a rotation): the restored feed stays the only one, so one player plays. */
    @Test
    public void recreatedFeedKeepsItsOneFeed() throws Exception {
        Sites.startApp(new LinkedHashMap<>());
        List<Video> list = Sites.collect(AppConfigHelper.INSTANCE.getSource(22).search(1, "a", null));
        PlayerTest.prepare();
        ActivityController<FragmentHostActivity> feed = openFeed(new TikTokCache(list, null, list.get(1).getId(), 1, 22L, null));
        // recreate destroys the activity and builds it again from its saved state, the same way a
        // rotation does.
        feed.recreate();
        PlayerTest.settle();
        // A count of 1 shows that the restored feed fragment was not joined by a second one, so
        // there is a single player.
        assertEquals(1, feed.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.ge).count());
    }

    /** Opens the vertical feed as a short-video list does: its videos in the feed cache, FragmentHostActivity started. */
    private static ActivityController<FragmentHostActivity> openFeed(TikTokCache cache) throws Exception {
        // The cache is put in place before the activity is launched, in the same order a list
        // follows when it opens the feed.
        AppConfigHelper.INSTANCE.setTiktokCache(cache);
        // This replaces any provider set earlier, so every address prepares with a 10,000 ms
        // duration and nothing is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // launch only records the intent on the starting activity's shadow; the next line builds
        // FragmentHostActivity from that recorded intent.
        FragmentHostActivity.launch(from);
        ActivityController<FragmentHostActivity> feed = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        PlayerTest.settle();
        return feed;
    }

    /** The feed's download, play-list and speed buttons do the drama page's: the download list, the episode drawer, the speed popup. */
    @Test
    public void verticalFeedDownloadsAndOpensTheEpisodeDrawerAndTheSpeedPopup() throws Exception {
        Sites.startApp(new LinkedHashMap<>());
        List<Video> list = Sites.collect(AppConfigHelper.INSTANCE.getSource(22).search(1, "a", null));
        PlayerTest.prepare();
        FragmentHostActivity feed = openFeed(new TikTokCache(list, null, list.get(1).getId(), 1, 22L, null)).get();
        View root = feed.getWindow().getDecorView();
        PlayerControlView controls = PlayerTest.viewOf(root, PlayerControlView.class, null);

        // Where downloads need VIP, an unpaid user (no longer new: no free VIP day) gets the buy-VIP dialog, nothing queued.
        int opens = KeyValueStore.INSTANCE.getIntValue("remote_app_open_num", 0);
        KeyValueStore.INSTANCE.setIntValue("remote_app_open_num", 7);
        // newProcess follows each change of the open count and of the VIP flag, so the app reads
        // the new values.
        PlayerTest.newProcess();
        FrameworkData.INSTANCE.getAppBaseConfig().setDownloadNeedVip(true);
        controls.downloadView.performClick();
        PlayerTest.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was queued for the video, which shows the dialog replaced the download instead
        // of coming after it.
        assertTrue(VideoDataRepository.INSTANCE.getDownloadIndexListByVideo(list.get(1)).isEmpty());
        FrameworkData.INSTANCE.getAppBaseConfig().setDownloadNeedVip(false);
        KeyValueStore.INSTANCE.setIntValue("remote_app_open_num", opens);
        PlayerTest.newProcess();
        // The dialog is closed so it stays out of the way of the clicks that follow.
        ShadowDialog.getLatestDialog().dismiss();

        controls.downloadView.performClick();
        Sites.waitFor(() -> !VideoDataRepository.INSTANCE.getDownloadIndexListByVideo(list.get(1)).isEmpty());
        // A single download entry with key 0, for the tapped video's first episode, is expected
        // and nothing more.
        assertEquals(Set.of(0), VideoDataRepository.INSTANCE.getDownloadIndexListByVideo(list.get(1)).keySet());

        controls.playListView.performClick();
        PlayerTest.settle();
        // The drawer lists exactly the tapped video's media list.
        assertEquals(list.get(1).getMedias(), PlayerTest.viewOf(root, DrawerListPopup.class, null).items);

        controls.speedView.performClick();
        PlayerTest.settle();
        assertNotNull(PlayerTest.viewOf(root, SpeedPopup.class, null));
    }

    /**
     * A source whose next page fails (its site answers every request with an error): the feed asks for the page
     * three times in all (its retry counter counts attempts as well as retries), then stops asking.
     */
    @Test
    public void verticalFeedRetriesAFailedPageAFewTimesThenStops() throws Exception {
        // Requests are counted from the server's handler thread, so an atomic counter is used.
        AtomicInteger requests = new AtomicInteger();
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 above lets the system choose a free port; every request is counted and answered
        // with status 500 and, because of the -1, no body.
        site.createContext("/", ex -> { requests.incrementAndGet(); ex.sendResponseHeaders(500, -1); ex.close(); });
        site.start();
        try {
            Sites.startApp(new LinkedHashMap<>());
            PlayerTest.prepare();
            // Only source 1101 is pointed at the failing server; the list itself still comes from
            // source 22.
            KeyValueStore.INSTANCE.setStringValue("s1101_base", "http://127.0.0.1:" + site.getAddress().getPort());
            List<Video> list = Sites.collect(AppConfigHelper.INSTANCE.getSource(22).search(1, "a", null));
            // Started at the last video, the feed asks for the next page at once.
            openFeed(new TikTokCache(list, null, list.get(list.size() - 1).getId(), 1, 1101L, new Catalog("1", "Anime")));
            // Once three requests have arrived, two more settles give a fourth request time to
            // show up, so the exact count of 3 also proves that the feed stopped asking.
            Sites.waitFor(() -> requests.get() >= 3);
            PlayerTest.settle();
            PlayerTest.settle();
            assertEquals(3, requests.get());
        } finally {
            // The server is stopped with no delay even when an assertion fails, so the port is
            // released.
            site.stop(0);
        }
    }
}
