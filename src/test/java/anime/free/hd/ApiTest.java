/*
 * Robolectric tests that drive the app's screens against a local replacement API server and check
 * what the app stores or shows. Before each test, useApiServer syncs the device clock, starts and
 * empties the server, and copies its settings into KeyValueStore so the app's client calls it.
 * Tests then act on activities and poll with waitFor, which alternates running the main looper
 * with real sleeps so background network threads can finish. idle and tapAgain move time past the
 * click debounce, and post calls the server directly as a second device would.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.search.FragmentHostActivity2;
import app.search.ItemListActivity;
import app.search.LoginActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.api.ApiServer;
import unnamed.KeyValueStore;
import unnamed.AppConfigHelper;
import unnamed.TimeUtils;

/** The app's own API client (ApiRepository, ResponseObserver) against the local replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Sets the device clock to today (the test clock starts in 1970, where every stored day reads as today), starts
     * the replacement API server (once), empties it and points the app at it (its settings).
     */
    static void useApiServer() throws Exception {
        // The Robolectric clock runs apart from wall time, so copying the real time makes
        // day-based values, such as the register day checked below, compare against the real date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ApiServer.start();
        // The settings are copied on every call, not only on the first start, so each test begins
        // with the server's values in the store.
        for (java.util.Map.Entry<String, String> e : ApiServer.settings().entrySet()) {
            KeyValueStore.INSTANCE.setStringValue(e.getKey(), e.getValue());
        }
        // Emptied after the settings are stored, so records made by an earlier test in this class
        // do not carry over.
        ApiServer.reset();
    }

    /** Runs what is due on the main thread, with the clock a second on (past the app's one-second click debounce). */
    static void idle() {
        // Advances the looper clock by 1100 ms and runs everything due by then, leaving 100 ms of
        // margin over the one-second debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Taps a view again: the app's debounce takes a second tap of one view only a second after the first. */
    static void tapAgain(View v) {
        try {
            // Sleeps in real time and also advances the looper clock, so the gap exceeds one
            // second whichever clock the debounce reads.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
        idle();
        v.performClick();
    }

    /** Lets the main thread and the app's background calls run until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier done) {
        // The deadline is in wall time because the app's network calls run on real threads that
        // looper time does not drive.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round moves the main looper 20 ms on, so posted and delayed callbacks fire
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            // The latest toast goes into the failure message (null if none) because the app
            // reports errors as toasts.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text views under a view. */
    static List<TextView> texts(View v) {
        // Depth-first with the parent before its children, hidden views included; shows filters by
        // isShown.
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static boolean shows(Activity a, String text) {
        // isShown also requires every ancestor to be visible, and the match is on the whole text,
        // exactly.
        for (TextView t : texts(a.getWindow().getDecorView())) if (t.isShown() && t.getText().toString().equals(text)) return true;
        return false;
    }

    /** A call to the replacement server as another device makes it: the RsaRequest body, the answer's result. */
    static com.google.gson.JsonElement post(String path, String json) throws Exception {
        // The address comes from the same settings map the app receives, so these calls reach the
        // server the app uses.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ApiServer.settings().get("expi101") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        // The JSON is carried as a string value, giving {"data":"<escaped json>"}, not a nested
        // object.
        body.addProperty("data", json);
        try (java.io.OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)); }
        // getInputStream throws on an error status, failing the caller; Gson's get returns null if
        // the answer has no result member.
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject().get("result");
        }
    }

    @Before
    public void server() throws Exception {
        useApiServer();
    }

    @Test
    public void theMineTabRegistersTheDeviceForTodayAndStoresItsInviteCode() throws Exception {
        AccountTest.mineTab();
        // Formatted with the app's own date format from the wall clock, which useApiServer copied
        // into the device clock.
        String today = TimeUtils.getDateFormat().format(System.currentTimeMillis());
        // Both values are awaited because the invite code may arrive after the register day or
        // before it.
        waitFor(() -> today.equals(AppConfigHelper.INSTANCE.getDeviceRegisterDay()) && AppConfigHelper.INSTANCE.getInviteCode() != null);
        assertTrue(AppConfigHelper.INSTANCE.getInviteCode().matches("[A-Z2-9]{6}"));
    }

    @Test
    public void anUnknownLoginReachesTheLoginScreen() {
        // A favourites list without a valid login: the server answers 423 and the app asks for a login.
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ItemListActivity.class).putExtra("type", 0)).setup().get();
        waitFor(() -> list.getString(R.string.need_login).equals(ShadowToast.getTextOfLatestToast()));
        // The login screen may be started from the application context or from the activity, so
        // both queues are checked. If neither has an intent, next stays null and the test fails.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aServerOutageShowsTheLoginScreensErrorAndKeepsItOpen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The outage begins only after setup, so only the login request meets it.
        ApiServer.down();
        AccountTest.typeLogin(login, "5550004444", "123456");
        waitFor(() -> login.getString(R.string.net_other_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }
}
