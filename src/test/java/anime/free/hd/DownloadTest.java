/*
 * Runs real downloads end to end: the repository queues a task, the download worker fetches from
 * the local site server started in setUp, and the tests poll the repository and the download
 * manager's lists until the expected state appears. Helpers build a one-episode Video pointing at
 * the site, wait on a 60-second deadline while pumping the main looper, and fetch the site's bytes
 * for comparison. Others open the manager on a tab and lay out its list. Each test first gets a
 * new WorkManager and a cleared started-worker flag, so nothing carries over from the previous
 * test.
 */
package anime.free.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import af.db.tables.DownloadVideo;
import app.search.DownloadPlayActivity;
import app.search.FragmentHostActivity2;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.AppConfigHelper;
import unnamed.Media;
import unnamed.StringCodec;
import unnamed.Video;
import unnamed.VideoDataRepository;

/**
 * A download added from the detail page's episode picker runs through DownloadVideoWorker against the
 * video-site replacement (SiteServer's real MP4 and HLS files), shows in the download manager (FragmentHostActivity2
 * type 6) and opens in DownloadPlayActivity; a bad address ends in the task's error state; a stopped task resumes
 * from its row and a row's delete removes the task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "stubs.sites")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DownloadTest {
    private static final VideoDataRepository REPO = VideoDataRepository.INSTANCE;
    private Application app;
    /**
     * Root URL of the site server, from which media, image and segment addresses are built.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Each test is a new process for the app: WorkManager's singleton and the worker flag start over.
        MessagesTest.newWorkManager();
        AppConfigHelper.INSTANCE.setMStartedDownloadWorker(false);
        // With an empty map, startApp starts the site and returns its base URL.
        base = Sites.startApp(Map.of());
        app = RuntimeEnvironment.getApplication();
    }

    /** The detail page's episode picker queues the picked episode (DownloadListPopup: a one-media copy, its index). */
    private Video episode(String id, int episode, String file) {
        String url = base + "/media/" + id + "/" + episode + "/" + file;
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"City of Bridges\",\"source\":20,\"cover\":[\""
                + base + "/img/" + id + ".png\"],\"medias\":[{\"id\":\"" + id + "-" + episode + "\",\"title\":\"Episode "
                + episode + "\",\"url\":\"" + url + "\"}]}", Video.class);
    }

    /**
     * Polls every 50 ms and idles the main looper each pass so posted UI work runs; it fails after
     * 60 s naming what it waited for.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle flushes work posted by the change that ended the wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole body of a site file, so tests can compare exact bytes.
     */
    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private DownloadVideo finished(String title) throws InterruptedException {
        // Waits for any finished row, then requires exactly one, labelled with the episode's
        // title.
        waitFor("a finished download", () -> !REPO.getDownloadSuccessVideoList().isEmpty());
        List<DownloadVideo> done = REPO.getDownloadSuccessVideoList();
        assertEquals(1, done.size());
        assertEquals(title, done.get(0).getIndexName());
        return done.get(0);
    }

    /** Opens the download manager the way the Mine page does (launcher.startDownloads) on the given tab. */
    private Activity downloadManager(int tab) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher needs a caller activity. The intent it starts is read from the shadow and
        // must carry type 6 before it builds the manager.
        FragmentHostActivity2.launcher.startDownloads(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(6, intent.getIntExtra("type", 0));
        Activity host = Robolectric.buildActivity(FragmentHostActivity2.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = PlayerTest.viewOf(host.getWindow().getDecorView(), ViewPager2.class, null);
        // The tab is switched without animation, so its page exists after one idle.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The list of the download manager's current page. */
    private static RecyclerView list(Activity host, int tab) throws InterruptedException {
        ViewPager2 pager = PlayerTest.viewOf(host.getWindow().getDecorView(), ViewPager2.class, null);
        // ViewPager2's first child is its internal RecyclerView; a tab's page is found by position
        // there and must already be created.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(tab);
        assertNotNull(page);
        RecyclerView list = page.findViewById(R.id.ul);
        waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0);
        // A fixed 1080x1920 measure and layout gives the rows sizes, so getChildAt returns
        // laid-out views.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void mp4DownloadRunsToTheFileAndOpensFromTheFinishedList() throws Exception {
        // Episode index 0 is downloaded as a single MP4, and the saved file must match the site's
        // bytes exactly.
        REPO.addVideoToDownload(app, episode("201", 1, "video.mp4"), 0);
        DownloadVideo done = finished("Episode 1");
        File file = new File(done.getDownloadUrl());
        assertArrayEquals(get(base + "/media/201/1/video.mp4"), Files.readAllBytes(file.toPath()));

        Activity host = downloadManager(1);
        RecyclerView list = list(host, 1);
        View row = list.getChildAt(0);
        assertEquals("City of Bridges", ((TextView) row.findViewById(R.id.a15)).getText().toString());
        // tm opens DownloadPlayActivity with the file's path as "url".
        row.findViewById(R.id.tm).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(DownloadPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(file.getPath(), play.getStringExtra("url"));
        // The device's decoder: the downloaded file plays (Robolectric's media player needs to be told it exists).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        DownloadPlayActivity player = Robolectric.buildActivity(DownloadPlayActivity.class, play).setup().get();
        assertEquals(file.getPath(), player.playUrl);
        assertEquals(1, player.adapter.getData().size());

        // Its core button asks first; on confirm the other player core plays the file again.
        af.player.widget.PlayerView view = player.findViewById(R.id.hl);
        // The current core's class is remembered. After fd and the confirm popup, the factory
        // class must differ while the URL is still the file.
        Class<?> core = view.getCurrentPlayerFactory().getClass();
        player.findViewById(R.id.fd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.lxj.xpopup.impl.ConfirmPopupView ask = PlayerTest.viewOf(player.getWindow().getDecorView(), com.lxj.xpopup.impl.ConfirmPopupView.class, null);
        assertEquals(player.getString(R.string.change_play_core), ask.tv_content.getText().toString());
        ask.tv_confirm.performClick();
        waitFor("the other core", () -> view.getCurrentPlayerFactory().getClass() != core);
        assertEquals(file.getPath(), view.getCurrentUrl());
    }

    @Test
    public void m3u8DownloadKeepsTheSegmentsAndIsMergedWhenOpened() throws Exception {
        // An HLS download ends as a playlist whose name ends in _local.m3u8. The expected merge is
        // segments seg0 to seg2 joined in order.
        REPO.addVideoToDownload(app, episode("202", 2, "index.m3u8"), 1);
        DownloadVideo done = finished("Episode 2");
        File playlist = new File(done.getDownloadUrl());
        assertTrue(playlist.getName().endsWith("_local.m3u8"));
        ByteArrayOutputStream segments = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) segments.write(get(base + "/media/202/2/seg" + i + ".ts"));

        // With merging on, opening the row merges first, so the test waits for the started intent
        // instead of reading it at once.
        AppConfigHelper.INSTANCE.setDownloadedVideoIsMerge(true);
        Activity host = downloadManager(1);
        list(host, 1).getChildAt(0).findViewById(R.id.tm).performClick();
        waitFor("the merged file", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent play = shadowOf(host).getNextStartedActivity();
        File merged = new File(play.getStringExtra("url"));
        assertTrue(merged.getName().endsWith(".mp4"));
        // The merged MP4 equals the joined segments, the row now points at it, and the local
        // playlist is deleted.
        assertArrayEquals(segments.toByteArray(), Files.readAllBytes(merged.toPath()));
        assertEquals(merged.getPath(), REPO.getDownloadSuccessVideoList().get(0).getDownloadUrl());
        assertFalse(playlist.exists());
    }

    /** While a download runs, its row in the download manager shows how far it is (the site holds its last segment). */
    @Test
    public void aRunningDownloadShowsItsProgressInTheManager() throws Exception {
        String last = "/media/202/3/seg2.ts";
        // Holding the last segment pins the task at two of three segments, so the bar sits
        // strictly between 0 and 100. The release in finally runs even on failure, and the
        // download must then finish.
        stubs.sites.SiteServer.hold(last);
        try {
            REPO.addVideoToDownload(app, episode("202", 3, "index.m3u8"), 2);
            Activity host = downloadManager(0);
            RecyclerView list = list(host, 0);
            waitFor("the progress of two segments of three", () -> {
                android.widget.ProgressBar bar = list.getChildAt(0).findViewById(R.id.u1);
                return bar.getProgress() > 0 && bar.getProgress() < 100;
            });
            // The row's td text must also be filled while the task runs.
            assertFalse(((TextView) list.getChildAt(0).findViewById(R.id.td)).getText().toString().isEmpty());
        } finally {
            stubs.sites.SiteServer.release(last);
        }
        finished("Episode 3");
    }

    /** A media the web browser found (DownloadWebItemsJob) whose address answers 404 ends as a failed download. */
    @Test
    public void aBadAddressEndsInTheTaskErrorState() throws Exception {
        // Episode 9 of a three-episode series: the site answers 404.
        String url = base + "/media/201/9/video.mp4";
        REPO.addWebMediaToDownload(app, new Gson().fromJson("{\"title\":\"Clip\",\"url\":\"" + url + "\"}", Media.class));
        // A web media's row is found by the StringCodec key of its URL; status 3 is the error
        // state waited for.
        String key = StringCodec.INSTANCE.keyOf(url);
        waitFor("the error state", () -> {
            DownloadVideo row = REPO.getMetaDownloadVideoByKey(key);
            return row != null && row.getStatus() == 3;
        });
        assertTrue(REPO.getDownloadSuccessVideoList().isEmpty());
    }

    /**
     * Downloads queued while an earlier run of the app was downloading (rows left waiting, no worker now): the
     * Downloading tab lists them stopped; a row's delete removes it, a row's start runs it to the finished list.
     */
    @Test
    public void aStoppedTaskResumesFromItsRowAndAnotherIsDeleted() throws Exception {
        // Setting the flag only while adding leaves two rows as an earlier run would have, with no
        // worker started now.
        AppConfigHelper.INSTANCE.setMStartedDownloadWorker(true);
        REPO.addVideoToDownload(app, episode("301", 1, "video.mp4"), 0);
        REPO.addVideoToDownload(app, episode("301", 2, "video.mp4"), 1);
        AppConfigHelper.INSTANCE.setMStartedDownloadWorker(false);

        Activity host = downloadManager(0);
        RecyclerView list = list(host, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Entry 7 of array d is the stopped label expected in the second row's yx.
        String stopped = app.getResources().getStringArray(R.array.d)[7];
        assertEquals(stopped, ((TextView) list.getChildAt(1).findViewById(R.id.yx)).getText().toString());
        // hd deletes the second row (episode 2). The list drops to one item and that row's key no
        // longer resolves.
        list.getChildAt(1).findViewById(R.id.hd).performClick();
        waitFor("the deleted row", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, REPO.getMetaDownloadVideoByKey("20301301-21"));

        // z1 on the remaining row starts it, and the worker runs it to the finished list as
        // Episode 1.
        list.getChildAt(0).findViewById(R.id.z1).performClick();
        finished("Episode 1");
    }
}
