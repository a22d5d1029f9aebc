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
import java.io.ByteArrayOutputStream;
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
import unnamed.AnalyticsHub;
import unnamed.AppConfigHelper;
import unnamed.DeviceIds;
import unnamed.EventListener2;
import unnamed.KeyValueStore;
import unnamed.VideoDataRepository;

/** Issue 15: notices and messages, the push worker's sync and reminder, feedback, and the statistics upload. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Application app;

    @Before
    public void pointAtLocalApi() throws Exception {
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

        assertTrue(runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY) instanceof ListenableWorker.Result.Success);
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
        runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(notifications().isEmpty());
        assertEquals(0, VideoDataRepository.INSTANCE.getAllUnReadCount());
    }

    @Test
    public void withoutAccessOnlyMessagesSyncAndTheHomeBadgeCountsThem() throws Exception {
        KeyValueStore.INSTANCE.setIntValue("meta_language_code", -1);
        ApiServer.addNotice(null, "Hidden notice", "Not for this region");
        ApiServer.reply(DeviceIds.getUniqueDeviceId(), "Reply one");
        runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY);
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
        runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY);
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertFalse(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString().isEmpty());
        assertEquals("app.search.WelcomeActivity", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AppConfigHelper.INSTANCE.getLastPushTime() > 0);
        // Within the gap since the last push, no second reminder.
        runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY);
        assertEquals(1, notifications().size());

        // Not at the push hour: nothing.
        KeyValueStore.INSTANCE.setLongValue("last_push_time", 0L);
        KeyValueStore.INSTANCE.setStringValue("push1001", String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24));
        runWorker(af.worker.NotificationPushWorker.class, Data.EMPTY);
        assertEquals(1, notifications().size());
    }

    @Test
    public void feedbackFromTheMessagesScreenReachesTheServer() throws Exception {
        Activity messages = open(19);
        messages.findViewById(R.id.e9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = messages.findViewById(R.id.j0);
        View post = messages.findViewById(R.id.em);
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
            assertTrue(runWorker(af.worker.StatisticsWorker.class, Data.EMPTY) instanceof ListenableWorker.Result.Success);
            waitFor(() -> VideoDataRepository.INSTANCE.getUnUploadStatisticsSetupByDayString(yesterday).isEmpty());
        } finally {
            AnalyticsHub.listeners = old;
        }
        assertEquals(1, sent.size());
        assertEquals("x(2)|y(5)|", sent.get(0).get("Menu"));
        assertNotNull(sent.get(0).get("channel"));
        // Today is not finished: its row stays for a later run.
        assertEquals(1, VideoDataRepository.INSTANCE.getUnUploadStatisticsSetupByDayString(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date())).size());
    }
}
