package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import af.db.tables.StatisticsSetup;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.work.Data;
import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import app.search.FragmentHostActivity2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import androidx.work.WorkInfo;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;
import stubs.api.RemoteConfigs;
import stubs.sites.SiteServer;
import unnamed.AnalyticsHub;
import unnamed.AppConfigHelper;
import unnamed.DeviceIds;
import unnamed.EventListener2;
import unnamed.KeyValueStore;
import unnamed.VideoDataRepository;
import unnamed.PlayRecord;
import unnamed.StringCipher;
import unnamed.Video;
import app.search.PlayerActivity;
import com.android.cast.dlna.dmc.DLNACastService;
import android.content.ComponentName;
import com.google.gson.Gson;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Notices and messages, the push worker's sync and reminder, feedback, and the statistics upload. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
public class MessagesTest {

    private Application app;

    /** Each test is a new process for the app: WorkManager's singleton starts over (and with it what its start resets). */
    static void newWorkManager() throws Exception {
        java.lang.reflect.Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        WorkManagerImpl.setDelegate(null);
    }

    @Before
    public void pointAtLocalApi() throws Exception {
        newWorkManager();
        app = RuntimeEnvironment.getApplication();
        ApiServer.start();
        ApiServer.reset();
        for (Map.Entry<String, String> e : ApiServer.settings().entrySet()) KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        // This test's Application has no started activity yet (the count is static and outlives earlier tests' screens).
        AppConfigHelper.INSTANCE.setActivityCount(0);
    }

    /** Runs a worker class as WorkManager does: its factory builds it with the parameters, then startWork. */
    static ListenableWorker.Result runWorker(Class<? extends ListenableWorker> cls, Data input) throws Exception {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), cls.getName(), params);
        return worker.startWork().get();
    }

    /**
     * What the delay-met calls of WorkManager's test driver do (work-testing is not served here): the queued work [id]
     * is made due now in WorkManager's own database and its schedulers take the queue again; constraints still apply.
     */
    static void delayMet(UUID id) throws Exception {
        WorkManagerImpl manager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        WorkSpec spec = spec(id);
        offMain(() -> {
            manager.getWorkDatabase().workSpecDao().setLastEnqueuedTime(id.toString(),
                    spec.lastEnqueueTime - (spec.calculateNextRunTime() - System.currentTimeMillis()));
            Schedulers.schedule(manager.getConfiguration(), manager.getWorkDatabase(), manager.getSchedulers());
            return null;
        });
    }

    /** The queued work [id] as WorkManager's database holds it. */
    static WorkSpec spec(UUID id) throws Exception {
        return offMain(() -> WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().workSpecDao().getWorkSpec(id.toString()));
    }

    /** Runs [task] off the main thread, where WorkManager reads its database. */
    private static <T> T offMain(java.util.concurrent.Callable<T> task) throws Exception {
        java.util.concurrent.FutureTask<T> run = new java.util.concurrent.FutureTask<>(task);
        new Thread(run).start();
        return run.get();
    }

    /** One more period of the push work BaseApplication queued ("meta-push", hourly), run by WorkManager. */
    private void pushPeriod() throws Exception {
        UUID id = WorkManager.getInstance(app).getWorkInfosForUniqueWork("meta-push").get().get(0).getId();
        // A period that runs now (the one the app's start began) ends first.
        waitFor(() -> get(() -> spec(id)).state != WorkInfo.State.RUNNING);
        int done = spec(id).getPeriodCount();
        delayMet(id);
        waitFor(() -> get(() -> spec(id)).getPeriodCount() > done);
    }

    private static <T> T get(java.util.concurrent.Callable<T> read) {
        try {
            return read.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private Activity open(int type) {
        Activity a = Robolectric.buildActivity(FragmentHostActivity2.class, new Intent(app, FragmentHostActivity2.class).putExtra("type", type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void pushWorkerStoresNoticesAndMessagesAndTheScreensShowThem() throws Exception {
        // BaseApplication queued the periodic push work.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("meta-push").get().size());
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        ApiServer.addNotice(null, "Maintenance", "Servers rest tonight");
        ApiServer.reply(DeviceIds.getUniqueDeviceId(), "Thanks for writing");

        pushPeriod();
        waitFor(() -> VideoDataRepository.INSTANCE.getAllUnReadCount() == 2 && !notifications().isEmpty());
        // The reminder opens the splash.
        Notification n = notifications().get(0);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("app.search.WelcomeActivity", opens.getComponent().getClassName());

        Activity notices = open(12);
        waitFor(() -> texts(notices.getWindow().getDecorView()).contains("Servers rest tonight"));
        Activity messages = open(19);
        waitFor(() -> texts(messages.getWindow().getDecorView()).contains("Thanks for writing"));
        waitFor(() -> VideoDataRepository.INSTANCE.getAllUnReadCount() == 0);

        // A second sync stores nothing twice and posts nothing new.
        app.getSystemService(NotificationManager.class).cancelAll();
        pushPeriod();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(notifications().isEmpty());
        assertEquals(0, VideoDataRepository.INSTANCE.getAllUnReadCount());

        // Pulled to refresh with a full page shown, the list can still be scrolled while the page reloads.
        for (int i = 1; i <= 11; i++) ApiServer.addNotice(null, "Notice " + i, "Text " + i);
        pushPeriod();
        waitFor(() -> VideoDataRepository.INSTANCE.getAllMetaSystemNotice(0).size() == 10);
        Activity full = open(12);
        RecyclerView list = full.findViewById(R.id.ul);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(full.findViewById(R.id.up))).onRefresh();
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() >= 10);
    }

    @Test
    public void withoutAccessOnlyMessagesSyncAndTheHomeBadgeCountsThem() throws Exception {
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", -1);
        ApiServer.addNotice(null, "Hidden notice", "Not for this region");
        ApiServer.reply(DeviceIds.getUniqueDeviceId(), "Reply one");
        pushPeriod();
        waitFor(() -> VideoDataRepository.INSTANCE.getAllUnReadCount() == 1);
        assertTrue(VideoDataRepository.INSTANCE.getAllMetaSystemNotice(0).isEmpty());

        Activity home = StartApp.launch();
        TabLayout tabs = home.findViewById(R.id.tab);
        BGABadgeLinearLayout badge = tabs.getTabAt(tabs.getTabCount() - 1).getCustomView().findViewById(R.id.m5);
        waitFor(() -> badge.isShowBadge() && "1".equals(badge.getBadgeText()));
        // Opening the messages marks them read; back on the home screen (its onResume recounts) the badge goes.
        open(19);
        waitFor(() -> VideoDataRepository.INSTANCE.getAllUnReadCount() == 0);
        ((app.search.MainActivity) home).onMessageCountEvent(new unnamed.MessageCountEvent());
        waitFor(() -> !badge.isShowBadge());
    }

    @Test
    public void reminderComesAtThePushHourOnlyOncePerGap() throws Exception {
        KeyValueStore.INSTANCE.setStringValue("push1001", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
        KeyValueStore.INSTANCE.setLongValue("last_open", 0L);
        KeyValueStore.INSTANCE.setLongValue("last_push_time", 0L);
        pushPeriod();
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertFalse(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().isEmpty());
        assertEquals("app.search.WelcomeActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AppConfigHelper.INSTANCE.getLastPushTime() > 0);
        // Within the gap since the last push, no second reminder.
        pushPeriod();
        assertEquals(1, notifications().size());

        // Not at the push hour: nothing.
        KeyValueStore.INSTANCE.setLongValue("last_push_time", 0L);
        KeyValueStore.INSTANCE.setStringValue("push1001", String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24));
        pushPeriod();
        assertEquals(1, notifications().size());
    }

    @Test
    public void feedbackFromTheMessagesScreenReachesTheServer() throws Exception {
        Activity messages = open(19);
        messages.findViewById(R.id.e9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = messages.findViewById(R.id.j0);
        View post = messages.findViewById(R.id.em);
        assertFalse(post.isEnabled());
        text.setText("The sound is gone");
        assertTrue(post.isEnabled());
        post.performClick();
        waitFor(() -> app.getString(R.string.suggest_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(thread().contains("The sound is gone"));
    }

    /** What the server holds for this device (meta/users). */
    private String thread() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.settings().get("expi101") + "meta/users").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String body = "{\"data\":\"{\\\"uid\\\":\\\"" + DeviceIds.getUniqueDeviceId() + "\\\"}\"}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    @Test
    public void statisticsWorkerReportsFinishedDaysAndMarksThemUploaded() throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        StatisticsSetup a = new StatisticsSetup(null, "Menu", "x", yesterday, 2L, 0, 0, null, null, null);
        StatisticsSetup b = new StatisticsSetup(null, "Menu", "y", yesterday, 5L, 0, 0, null, null, null);
        AppConfigHelper.INSTANCE.getDaoSession().insert(a);
        AppConfigHelper.INSTANCE.getDaoSession().insert(b);
        VideoDataRepository.INSTANCE.addModelByUserAction("Menu", "today");
        List<Map<String, Object>> sent = Collections.synchronizedList(new ArrayList<>());
        List<? extends EventListener2> old = AnalyticsHub.listeners;
        List<EventListener2> sinks = new ArrayList<>(old == null ? List.of() : old);
        sinks.add(new EventListener2() {
            @Override public void onEvent(String event, Map<String, ?> params) { if (event.equals("MODEL_ACTION_")) sent.add(new HashMap<>(params)); }
            @Override public void logEvent(String event, Map<String, ?> params) { onEvent(event, params); }
            @Override public void onEvent(Map<String, ?> properties) { }
            @Override public void flush() { }
        });
        AnalyticsHub.listeners = sinks;
        try {
            // The home screen queues the upload a minute ahead; WorkManager runs it once that minute is met.
            StartApp.launch();
            List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosByTag("addUploadUserActionWork").get();
            assertFalse(queued.isEmpty());
            delayMet(queued.get(0).getId());
            waitFor(() -> VideoDataRepository.INSTANCE.getUnUploadStatisticsSetupByDayString(yesterday).isEmpty());
        } finally {
            AnalyticsHub.listeners = old;
        }
        assertEquals(1, sent.size());
        assertEquals("x(2)|y(5)|", sent.get(0).get("Menu"));
        assertNotNull(sent.get(0).get("channel"));
        // Today is not finished: its rows (this one, and those the home screen logs) stay for a later run.
        assertFalse(VideoDataRepository.INSTANCE.getUnUploadStatisticsSetupByDayString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date())).isEmpty());
    }

    /** The analytics events the last listener gets (AnalyticsEvents hands "LANGUAGE" events only to the last one). */
    private static List<String> lastListenerEvents(List<Map<String, Object>> params) {
        List<String> names = Collections.synchronizedList(new ArrayList<>());
        List<EventListener2> sinks = new ArrayList<>(AnalyticsHub.listeners == null ? List.of() : AnalyticsHub.listeners);
        sinks.add(new EventListener2() {
            @Override public void onEvent(String event, Map<String, ?> p) { names.add(event); params.add(new HashMap<>(p)); }
            @Override public void logEvent(String event, Map<String, ?> p) { onEvent(event, p); }
            @Override public void onEvent(Map<String, ?> properties) { }
            @Override public void flush() { }
        });
        AnalyticsHub.listeners = sinks;
        return names;
    }

    @Test
    public void grantedAccessFetchesTheIpConfigStoresItAndReportsTheChange() throws Exception {
        KeyValueStore.INSTANCE.setStringValue("auth_languages", "xx#yy");
        KeyValueStore.INSTANCE.setStringValue("user_language", "xx");
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 1);
        // The app reads app_c_c once a process (AppConfigHelper.appConfig): this stands for a start after it was stored.
        AppConfigHelper.INSTANCE.getAppConfig().setIpUrl(new org.json.JSONObject(ApiServer.settings().get("app_c_c")).getString("ipUrl"));
        List<Map<String, Object>> params = Collections.synchronizedList(new ArrayList<>());
        List<? extends EventListener2> old = AnalyticsHub.listeners;
        List<String> events = lastListenerEvents(params);
        String tag = af.worker.UpdateInfoWorker.class.getName();
        int queued = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size();
        try {
            // The grant (type 3, level 2) queues UpdateInfoWorker; WorkManager runs it against the API server's IP config.
            AppConfigHelper.INSTANCE.setMetaAuthAccess(3, 2);
            assertEquals(2, AppConfigHelper.INSTANCE.getMetaAuth());
            waitFor(() -> events.contains("LANGUAGE-[1:2]"));
        } finally {
            AnalyticsHub.listeners = old;
        }
        // Stored for level 2 (in the app's hidden-text form, which this build's StringCipher hands back as it is).
        assertNotNull(VideoDataRepository.INSTANCE.getAuthIpConfig(2));
        Map<String, Object> sent = params.get(events.indexOf("LANGUAGE-[1:2]"));
        assertEquals("\"127.0.0.1\"", sent.get("ip"));
        assertEquals("2", sent.get("CURRENT_C"));
        assertEquals("1", sent.get("OLD_C"));
        assertEquals("3", sent.get("TYPE"));

        // A language outside the granted list changes nothing and fetches nothing.
        KeyValueStore.INSTANCE.setStringValue("user_language", "zz");
        AppConfigHelper.INSTANCE.setMetaAuthAccess(3, 5);
        assertEquals(2, AppConfigHelper.INSTANCE.getMetaAuth());
        assertEquals(queued + 1, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size());
    }

    /** Opens the detail page of a served one-episode video the way the list screens do (PlayerActivity.LAUNCHER). */
    private Activity playerPage(String id) throws Exception {
        String base = SiteServer.start();
        for (Map.Entry<String, String> e : SiteServer.settings().entrySet()) KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DLNACastService.class),
                Robolectric.setupService(DLNACastService.class).onBind(null));
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", 2);
        String url = base + "/media/" + id + "/1/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Video v = new Gson().fromJson("{'id':'" + id + "','title':'Harbor Lights','source':20,'medias':[{'id':'" + id
                + "-1','title':'HD','url':'" + url + "'}]}", Video.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivity.LAUNCHER.launchVideo(from, v, null, null, null);
        Activity page = Robolectric.buildActivity(PlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void aPlayerPageFetchesTheRemoteSwitchFileOnceADay() throws Exception {
        // The worker dates its check-up by the wall clock (Date()): the looper's clock is set to it.
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        KeyValueStore.INSTANCE.setLongValue("ck_day_time", System.currentTimeMillis() - 2 * 86_400_000L);
        RemoteConfigs.setSwitch("{\"notice\":1}");
        String tag = af.worker.VideoConfigWork.class.getName();
        int queued = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size();
        playerPage("101");
        // TimedPlayerFragment queued VideoConfigWork: it stores the file as served and records today's check-up.
        waitFor(() -> VideoDataRepository.INSTANCE.getUpdateConfig() != null);
        assertEquals(java.util.Base64.getEncoder().encodeToString("{\"notice\":1}".getBytes(StandardCharsets.UTF_8)),
                VideoDataRepository.INSTANCE.getUpdateConfig().getConfig());
        assertTrue(AppConfigHelper.INSTANCE.isTodayCheckUp());
        assertEquals(queued + 1, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size());
        // Checked today: the next page queues no second fetch.
        playerPage("102");
        assertEquals(queued + 1, WorkManager.getInstance(app).getWorkInfosByTag(tag).get().size());
    }

    @Test
    public void aSwitchFileAskingForTheUpdateOpensTheForcedUpdatePage() throws Exception {
        KeyValueStore.INSTANCE.setLongValue("ck_day_time", System.currentTimeMillis() - 2 * 86_400_000L);
        // The switch's key as the app reads it (its hidden text is handed back undecoded here).
        String key = StringCipher.decode(new String(android.util.Base64.decode("NjEgNkMgNkMgNTUgNzAgNjQgNjEgNzQgNjUg", 0), StandardCharsets.UTF_8));
        RemoteConfigs.setSwitch("{\"" + key + "\":true}");
        Activity page = playerPage("101");
        // No channel in this build: the worker asks the Application's request handler for the forced-update page (type 9).
        waitFor(() -> {
            Intent next = shadowOf(page).peekNextStartedActivity();
            return next != null && next.getIntExtra("type", 0) == 9;
        });
    }

    @Test
    public void theMineTabRefreshesTheNewestEpisodeNameOfEachHistoryVideo() throws Exception {
        SiteServer.start();
        for (Map.Entry<String, String> e : SiteServer.settings().entrySet()) KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        // Watched when the series had one episode; the site now has three.
        Video v = new Gson().fromJson("{'id':'201','title':'City of Bridges','source':20,'medias':[{'id':'201-1','title':'Ep 1','url':'"
                + SiteServer.start() + "/media/201/1/video.mp4'}]}", Video.class);
        VideoDataRepository.INSTANCE.addHistoryVideo(new PlayRecord(v, "600", "60", 0), v);
        assertEquals("Ep 1", VideoDataRepository.INSTANCE.getLastTenHistoryVideo(10).get(0).getTotalIndexName());
        // MineFragment.onResume queues VideoInfoUpdateWorker, which asks the video's site for its episodes.
        AccountTest.mineTab();
        waitFor(() -> "Ep 3".equals(VideoDataRepository.INSTANCE.getLastTenHistoryVideo(10).get(0).getTotalIndexName()));
    }
}
