/*
 * Shared setup for the tests that need the local video sites: startApp writes the server's
 * settings, plus any extra, into the app's settings file and only then creates the Application, so
 * modules that read their address once per process see the local addresses. collect drains a
 * Kotlin Flow on the calling thread. waitFor pumps the main looper until a condition holds.
 */
package anime.free.hd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.robolectric.RuntimeEnvironment;
import stubs.sites.SiteServer;
import unnamed.KeyValueStore;

/**
 * Test setup for the source and search tests: the local video-site replacement (stubs.sites.SiteServer) and the app
 * started with its settings already stored, as a device keeps them between runs (the app's settings file
 * shared_prefs/app_settings.xml). Several modules read their address once per process, when the app first starts,
 * so the settings must be on disk before the Application is created: the test classes using this load the
 * Application lazily and run in their own Robolectric sandbox (see SourceTest's annotations).
 */
final class Sites {

    /**
     * Starts the server, writes its settings plus [extra] (String or Integer values) to the settings file, then starts
     * the app.
     */
    static String startApp(Map<String, Object> extra) throws IOException {
        String base = SiteServer.start();
        // A LinkedHashMap keeps the server's key order, and putAll lets an extra value replace a
        // server setting that has the same key.
        Map<String, Object> all = new LinkedHashMap<>(SiteServer.settings());
        all.putAll(extra);
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        // Integers become int entries and every other value is written as a string; & is escaped
        // before <, so the &lt; it adds is not escaped again, and "a<b&c" becomes "a&lt;b&amp;c".
        all.forEach((k, v) -> xml.append(v instanceof Integer
                ? "<int name=\"" + k + "\" value=\"" + v + "\" />\n"
                : "<string name=\"" + k + "\">" + v.toString().replace("&", "&amp;").replace("<", "&lt;") + "</string>\n"));
        // This is the data directory Robolectric uses for the package, so the file lands where the
        // app's shared preferences look for it.
        Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("anime.free.hd-dataDir").resolve("shared_prefs");
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("app_settings.xml"), xml.append("</map>\n"));
        // The first call creates the lazily loaded Application, which reads the file just written.
        RuntimeEnvironment.getApplication();
        // the settings store outlives the first app of the sandbox (KeyValueStore keeps it), so [extra] is stored
        // again for this test's app; the server's settings are the same for every test of the sandbox
        extra.forEach((k, v) -> {
            if (v instanceof Integer) KeyValueStore.INSTANCE.setIntValue(k, (Integer) v);
            else KeyValueStore.INSTANCE.setStringValue(k, v.toString());
        });
        return base;
    }

    /** Every item of [flow], collected the way the screens collect it (an error ends it by throwing). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> List<T> collect(Flow<? extends T> flow) throws InterruptedException {
        // runBlocking collects the whole flow into a new list on the calling thread; the raw casts
        // bridge the Kotlin generics, and an error in the flow is thrown out of runBlocking to the
        // caller.
        return (List<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.toList((Flow) flow, new ArrayList<>(), (kotlin.coroutines.Continuation) cont));
    }

    /** Runs the main looper until [done] holds (the modules answer on background threads), at most 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 s; when the time runs out nothing is thrown, and
        // the caller's assertions report the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever the final answer posted, even when the condition already
        // held before the loop started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Sites() {}
}
