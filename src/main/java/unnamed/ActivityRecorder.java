/*
 * Hooks into the activity lifecycle so each new activity gets the locale update at creation. The
 * other callbacks are empty, since the interface requires every one of them to be implemented.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Applies the app's chosen locale (LanguageManager) to each activity as it is created.
 */
public final class ActivityRecorder implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // onActivityCreated fires for every activity, including one recreated after a
        // configuration change, so the locale is applied again each time.
        LanguageManager.update(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
