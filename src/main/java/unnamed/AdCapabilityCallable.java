/*
 * Builds one of two results, chosen by kind, only when call() runs, so the returned type depends
 * on kind and the caller must cast it to match. Kind 0 takes the name and context from a
 * SignalTask, runs CollectorSetup.init and wraps a new SignalCollector in an EventLogger. Any
 * other kind reads an AdFormatInfo and reports whether hardware acceleration applies to the ad,
 * with a separate feature flag for banner and for native formats. When no check applies, or the
 * answer cannot be found, it returns a HardwareAccelerationSignal that holds null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Window;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AdCapabilityCallable implements Callable {
 public final int kind;
 public final Object source;

 public AdCapabilityCallable(Object source, int kind) {
   this.kind = kind;
   this.source = source;
 }
 
  @Override
  public final Object call() {
    // Each case casts source to the type it expects, so a source that doesn't match its kind
    // throws ClassCastException.
    switch (kind) {
    case 0:
      SignalTask task = (SignalTask)source;
      String name = task.info.name;
      Context context = task.context;
      int configVersion = SignalCollector.CONFIG_VERSION;
      // Setup runs with the same context before the collector is built.
      CollectorSetup.init(context, false);
      SignalCollector collector = new SignalCollector(context, name, false);
      return new EventLogger(collector);
    default:
      AdFormatInfo info = (AdFormatInfo)source;
      boolean z = false;
      Objects.requireNonNull(info);
      HardwareAccelerationSignal signal = null;
      FlagKey bannerFlag = FeatureFlags.BANNER_HW_ACCEL_CHECK;
      ConfigManager configManager = ConfigManager.INSTANCE;
      // The banner check is tried first and needs its flag on, a non-null view and a format string
      // containing "banner"; the view's own isHardwareAccelerated answer is used directly.
      if ((((Boolean)configManager.flags.get(bannerFlag)).booleanValue()
              && info.view != null) && info.format.contains("banner")) {
        signal = new HardwareAccelerationSignal(info.view.isHardwareAccelerated(), 1);
      } else {
        FlagKey nativeFlag = FeatureFlags.NATIVE_HW_ACCEL_CHECK;
        if ((((Boolean)configManager.flags.get(nativeFlag)).booleanValue()
                && info.format.contains("native"))) {
          Boolean bool = null;
          Context activityContext = info.context;
          if (activityContext instanceof Activity) {
            Activity activity = (Activity) activityContext;
            Window w = activity.getWindow();
            // If the window bit is set, the answer is TRUE at once; otherwise the activity's
            // manifest flags are read through the PackageManager.
            if (w != null && (w.getAttributes().flags & 0x1000000) != 0) {
              bool = Boolean.TRUE;
            } else {
              try {
                ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
                if ((activityInfo.flags & 0x200) != 0)
                  z = true;
                // A clear manifest bit gives FALSE; if the lookup throws NameNotFoundException,
                // bool stays null, meaning unknown.
                bool = z;
              } catch (PackageManager.NameNotFoundException e) {
              }
            }
            // A context that is not an Activity skips this line and leaves signal null, so the
            // fallback below applies.
            signal = new HardwareAccelerationSignal(bool, 1);
          }
        }
      }
      if (signal == null)
        signal = new HardwareAccelerationSignal(null, 1);
      return signal;
    } 
  }
}
