/*
 * Keeps a list of live activities and a count of started ones in AppConfigHelper, and drives
 * app-open ads when the YS feature flag is on. BaseApplication is the state shared with
 * AppOpenCallback: state.activity holds the most recently started activity and state.startTime is
 * reset when an ad is shown. On each start, if isAppBackend is true, an ad is shown once more than
 * adOpenMin minutes have passed since startTime; otherwise an ad is only preloaded.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Date;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  public final BaseApplication state;

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    AppConfigHelper.INSTANCE.addActivity(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    AppConfigHelper.INSTANCE.removeActivity(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    boolean flag = FeatureFlags.isEnabled(FeatureFlags.Flag.YS);
    if (flag) {
      // The stored activity is only replaced when no ad is on screen, so it stays unchanged while
      // an ad shows.
      if (AdManager2.getAdIdProvider() == null || !AdManager2.getAdIdProvider().isShowingAd()) {
        state.activity = activity;
      }
    }
    // With adOpenMin 4 the threshold is 240000 ms, so an ad is shown only if startTime is more
    // than four minutes old.
    if (flag && AppConfigHelper.INSTANCE.isAppBackend()) {
      // Back from the background: show the ad only after more than adOpenMin minutes.
      if (new Date().getTime() - state.startTime > AppConfigHelper.INSTANCE.getAdOpenMin() * 60000L) {
        // Uses the stored activity, which differs from the one just started if an ad was showing
        // when it started.
        activity = state.activity;
        if (activity != null) {
          AdIdProvider manager = AdManager2.getAdIdProvider();
          if (manager != null) {
            // The callback resets state.startTime when the ad is shown, restarting the interval.
            manager.showAdIfAvailable(activity, new AppOpenCallback(state));
          }
        }
      }
    } else if (flag) {
      activity = state.activity;
      if (activity != null) {
        AdIdProvider manager = AdManager2.getAdIdProvider();
        if (manager != null) {
          manager.loadAd(activity);
        }
      }
    }
    // The count rises after the ad handling on each start and falls in onActivityStopped.
    AppConfigHelper.INSTANCE.setActivityCount(AppConfigHelper.INSTANCE.getActivityCount() + 1);
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    AppConfigHelper.INSTANCE.setActivityCount(AppConfigHelper.INSTANCE.getActivityCount() - 1);
  }

  public ActivityLifecycleTracker(BaseApplication state) {
    this.state = state;
  }
}
