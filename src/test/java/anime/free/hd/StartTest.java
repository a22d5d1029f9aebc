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
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import unnamed.AdManager2;

/** Issue 7: the Application starts whole, the launcher opens the home screen, its tabs switch the pages. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreenWithItsTabs() throws Exception {
        Activity home = StartApp.launch();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof app.main.MainActivity);
        // BaseApplication.onCreate: database opened, the periodic push work queued, the ad listener registered.
        assertTrue(app.getDatabasePath("meta.db").exists());
        List<WorkInfo> push = WorkManager.getInstance(app).getWorkInfosForUniqueWork("meta-push").get();
        assertEquals(1, push.size());
        assertNotNull(AdManager2.listener);

        assertEquals("app.search.MainActivity", home.getClass().getName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.searchLy).getVisibility());
        TabLayout tabs = home.findViewById(R.id.tab);
        ViewPager2 pager = home.findViewById(R.id.viewpager);
        assertTrue(tabs.getTabCount() >= 2);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            TextView title = tab.getCustomView().findViewById(R.id.m9);
            assertFalse(title.getText().toString().isEmpty());
            tab.select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
        }

        home.findViewById(R.id.w5).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("app.search.SearchSuggestActivity", search.getComponent().getClassName());
    }
}
