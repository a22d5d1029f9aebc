/*
 * Immutable holder for the ads SDK's AdapterStatus. The constructor fixes the state, description
 * and latency, and each getter returns its field unchanged.
 */
package unnamed;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusImpl implements AdapterStatus {
   public final AdapterStatus.State initializationState;
   public final String description;
   public final int latency;

   public AdapterStatusImpl(AdapterStatus.State initializationState, String description, int latency) {
      this.initializationState = initializationState;
      this.description = description;
      this.latency = latency;
   }

   public final int getLatency() {
      return this.latency;
   }

   public final String getDescription() {
      return this.description;
   }

   public final AdapterStatus.State getInitializationState() {
      return this.initializationState;
   }
}
