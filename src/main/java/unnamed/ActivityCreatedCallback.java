/*
 * Carries an activity-created event from the lifecycle callbacks to the measurement service as a
 * queued task. The constructor captures the saved state and the activity. execute later copies
 * only the screen-service entry out of the saved state. It then forwards the activity wrapped in a
 * ListenerProxy, that trimmed bundle and the task's timestamp to the owner's service.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class ActivityCreatedCallback extends MeasurementClient.Task {

   public final Bundle savedState;
   public final Activity activity;
   public final MeasurementClient.LifecycleCallbacks owner;

   public ActivityCreatedCallback(MeasurementClient.LifecycleCallbacks owner, Bundle savedState, Activity activity) {
      // Inner-class constructor call: passes true to the outer client's Task constructor, where
      // the flag's meaning is set.
      owner.outer.super(true);
      this.savedState = savedState;
      this.activity = activity;
      this.owner = owner;
   }

   @Override
   public final void execute() {
      Bundle outState;
      // A null saved state is forwarded as null. Otherwise a new bundle receives only the
      // screen-service entry, and only when that entry is itself a Bundle, so every other saved
      // key is dropped.
      if(this.savedState != null) {
         outState = new Bundle();
         String SCREEN_VIEW_DATA_KEY = "com.google.app_measurement.screen_service";
         if(this.savedState.containsKey(SCREEN_VIEW_DATA_KEY)) {
            Object screenServiceBundle = this.savedState.get(SCREEN_VIEW_DATA_KEY);
            if(screenServiceBundle instanceof Bundle) {
               outState.putBundle(SCREEN_VIEW_DATA_KEY, (Bundle)screenServiceBundle);
            }
         }
      } else {
         outState = null;
      }

      MeasurementService screenService = this.owner.outer.service;
      // Throws NullPointerException if the owner's service is absent when the task runs.
      Objects.requireNonNull(screenService, "null reference");
      Activity activity = this.activity;
      screenService.onActivityCreated(new ListenerProxy<>(activity), outState, this.timestamp);
   }
}
