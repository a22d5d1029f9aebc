/*
 * Starts the whole app the way a device does and reports the screen it ends on; StartTest reuses
 * launch. launch writes the settings for both local servers, creates the Application, sends the
 * battery broadcast, starts the launcher activity and then follows started activities for a few
 * hops. The test prints the text tree of the visible views and draws the decor view into a PNG.
 */
package anime.free.hd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import stubs.api.ApiServer;
import stubs.sites.SiteServer;

/**
 * Starts the app the way Android does, against the local replacement servers (the manifest's Application, then its launcher activity, then each activity
 * that one starts), prints the texts of the visible views of the screen it ends on and writes target/screen.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false   (not part of the normal test run)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    /**
     * Starts the local replacement servers (the app's API and the video sites), stores the settings that point the app
     * at them as a device keeps its settings, starts the app, launches the launcher and follows the activities it
     * starts; returns the one on screen at the end. The test class must load its Application lazily.
     */
    static Activity launch() throws java.io.IOException {
        ApiServer.start();
        SiteServer.start();
        java.util.Map<String, String> settings = new java.util.LinkedHashMap<>(SiteServer.settings());
        // The API settings are added after the site settings, so a key that both define gets the
        // API server's value.
        settings.putAll(ApiServer.settings());
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        // Every value is written as a string entry, with & escaped before < for the same reason as
        // in Sites.startApp.
        settings.forEach((k, v) -> xml.append("<string name=\"").append(k).append("\">")
                .append(v.replace("&", "&amp;").replace("<", "&lt;")).append("</string>\n"));
        java.nio.file.Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("anime.free.hd-dataDir")
                .resolve("shared_prefs");
        java.nio.file.Files.createDirectories(prefs);
        java.nio.file.Files.writeString(prefs.resolve("app_settings.xml"), xml.append("</map>\n"));
        Application app = RuntimeEnvironment.getApplication();
        // The device's battery state, which a phone always holds as a sticky broadcast and the splash waits for.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra("status", 2).putExtra("plugged", 2));
        // The launcher is found by querying this package for an activity that handles MAIN with
        // the LAUNCHER category; the first match is used, and its class name makes the intent
        // explicit so start can load it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity current = start(main);
        // At most five hops; in each, idling moves the looper's clock 5 s forward so that splash
        // delays can run out, and then a start recorded on the Application or on the current
        // activity is followed.
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            // When neither the Application nor the current activity started anything, that
            // activity is the final screen.
            if (next == null) break;
            current = start(next);
        }
        // A last 2 s of looper time lets the final screen finish what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The intent must name a component; its class is loaded by name and the activity is
            // built and run through setup.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Invisible views are skipped together with their subtrees. A TextView with text prints its
     * text, other leaves print only their class and id, and groups print nothing for themselves
     * but list their children two spaces deeper; for example, "  Button #ok: OK".
     */
    static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getClass().getSimpleName();
        // Ids that are unset or not positive get no name, and idName returns an empty string when
        // the id has no resource entry.
        String id = v.getId() != View.NO_ID && v.getId() > 0 ? idName(v) : "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(name).append(id).append(": ").append(((TextView) v).getText()).append('\n');
        } else if (!(v instanceof ViewGroup)) {
            out.append(indent).append(name).append(id).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    private static String idName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        dump(root, "", out);
        System.out.println(out);
        // A view that was never laid out has a size of 0, so the bitmap falls back to 1080 by
        // 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream f = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
