/*
 * Checks that a cold start of the app completes: the Application's start-up work, then the home
 * screen's tabs and search entry, reached through StartApp.launch. A second test inflates every
 * generated view binding in two packages, which it finds by scanning the class directories, so
 * that a binding whose layout lacks a view fails here.
 */
package anime.free.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.google.android.material.tabs.TabLayout;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.AdManager2;

/** The Application starts whole, the launcher opens the home screen, its tabs switch the pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreenWithItsTabs() throws Exception {
        Activity home = StartApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's Application class is the one named app.main.MainActivity, not an
        // Activity.
        assertTrue(app instanceof app.main.MainActivity);
        // BaseApplication.onCreate: database opened, the periodic push work queued, the ad listener registered.
        assertTrue(app.getDatabasePath("meta.db").exists());
        // Exactly one job is queued under the unique name meta-push; get() waits for the
        // WorkManager query to finish.
        List<WorkInfo> push = WorkManager.getInstance(app).getWorkInfosForUniqueWork("meta-push").get();
        assertEquals(1, push.size());
        assertNotNull(AdManager2.listener);

        assertEquals("app.search.MainActivity", home.getClass().getName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchLy).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tab);
        ViewPager2 pager = home.findViewById(R.id.viewpager);
        assertTrue(tabs.getTabCount() >= 2);
        // Tabs are visited from last to first, so every select changes the page, including the
        // last select of tab 0, which is the one already selected at the start.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            TextView title = tab.getCustomView().findViewById(R.id.m9);
            assertFalse(title.getText().toString().isEmpty());
            tab.select();
            // The page switch is posted, so the looper is idled before the pager's current item is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }

        // The search entry only records the start of the next activity, which is read from the
        // home activity's shadow.
        home.findViewById(R.id.w5).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("app.search.SearchSuggestActivity", search.getComponent().getClassName());
    }

    /** Every view binding inflates its layout (a view it binds missing from the layout throws). */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A context themed with AppTheme lets layouts resolve their theme attributes while they
        // inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        int inflated = 0;
        for (String pkg : new String[] {"ggg.dd.databinding", "com.app.imagepickerlibrary.databinding"}) {
            // The package is listed as a directory on the class path, so this works only while the
            // test classes are on disk and not packed into a jar.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String file : dir.list()) {
                if (!file.endsWith("Binding.class")) continue;
                Class<?> type = Class.forName(pkg + "." + file.replace(".class", ""));
                // An abstract class is skipped unless it is a ViewBinding or a ViewDataBinding;
                // every class that is not skipped must yield a binding.
                if (Modifier.isAbstract(type.getModifiers()) && !ViewBinding.class.isAssignableFrom(type)
                        && !androidx.databinding.ViewDataBinding.class.isAssignableFrom(type)) continue;
                Object binding = null;
                for (Method inflate : type.getMethods()) {
                    Class<?>[] params = inflate.getParameterTypes();
                    // Only a static inflate whose second parameter is a ViewGroup is called,
                    // either the two-argument form or the three-argument form with attachToParent
                    // set to false.
                    if (!inflate.getName().equals("inflate") || params.length < 2 || params[1] != ViewGroup.class) continue;
                    FrameLayout parent = new FrameLayout(app);
                    binding = params.length == 2 ? inflate.invoke(null, inflater, parent)
                            : params.length == 3 && params[2] == boolean.class ? inflate.invoke(null, inflater, parent, false) : null;
                    if (binding != null) break;
                }
                // The message names the binding class when none of its inflate methods gave a
                // result.
                assertNotNull(type.getSimpleName(), binding);
                inflated++;
            }
        }
        // The count guards against a scan that finds almost nothing and so passes without checking
        // anything.
        assertTrue(inflated > 90);
    }
}
