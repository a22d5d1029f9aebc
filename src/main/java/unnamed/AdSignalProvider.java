/*
 * Builds the ad-signal Bundle for a request and keeps track of which slot signals were last
 * reported. collectSignals empties the store's pending-slot set under the store's lock. It then
 * fills an "app" bundle from session counters, the sequence value and a check of whether the ad
 * activity uses the translucent system theme. Finally it lists the pending slots' bundles and
 * records those slots as the sent set. onAdEvent copies that sent set back into the store's
 * pending set for event types other than 3, so those slots appear again in the next collection.
 * The store's lock guards pendingSlots, and this object's monitor guards sentSlotIds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public final class AdSignalProvider implements AdEventListener {
   /**
    * Slots included in the most recent collectSignals result. It is only changed through
    * replaceSentSlots and is read by onAdEvent, both under this object's monitor.
    */
   public final HashSet sentSlotIds = new HashSet();
   public final Context appContext;
   public final SignalStore signalSource;

   public AdSignalProvider(Context context, SignalStore store) {
      this.appContext = context;
      this.signalSource = store;
   }

   /**
    * Clearing before copying makes the set equal to the argument rather than a union with the
    * earlier batch.
    */
   public final synchronized void replaceSentSlots(HashSet slots) {
      this.sentSlotIds.clear();
      this.sentSlotIds.addAll(slots);
   }

   public final synchronized void onAdEvent(AdEvent event) {
      // Events of type 3 leave the store alone. Any other type puts the last sent slots back into
      // pending, so they are reported again. This code takes this object's monitor first and the
      // store's lock second.
      if (event.type != 3) {
         HashSet sent = this.sentSlotIds;
         SignalStore store = this.signalSource;
         synchronized (store.lock) {
            store.pendingSlots.addAll(sent);
         }
      }

   }

   public final Bundle collectSignals() {
      SignalStore store = this.signalSource;
      Context context = this.appContext;
      Objects.requireNonNull(store);
      // The snapshot and clear happen in one lock hold. A slot added by another thread therefore
      // lands either in this batch or in the next one, never in both and never in neither.
      HashSet pending = new HashSet();
      synchronized (store.lock) {
         pending.addAll(store.pendingSlots);
         store.pendingSlots.clear();
      }

      Bundle signals = new Bundle();
      SessionInfo session = store.sessionInfo;
      SequenceHolder sequence = store.sequence;
      String seqNum;
      // The sequence value is read under the holder's own monitor, separately from the session
      // lock taken below.
      synchronized (sequence) {
         seqNum = (String) sequence.value;
      }

      Bundle appBundle;
      synchronized (session.lock) {
         appBundle = new Bundle();
         // Only session_id depends on a setting. The counters and timestamps below are written on
         // every call.
         if (!session.settings.shouldOmitSessionId()) {
            appBundle.putString("session_id", session.sessionId);
         }

         appBundle.putLong("basets", session.baseTimestamp);
         appBundle.putLong("currts", session.currentTimestamp);
         appBundle.putString("seq_num", seqNum);
         appBundle.putInt("preqs", session.previousRequests);
         appBundle.putInt("preqs_in_session", session.requestsInSession);
         appBundle.putLong("time_in_session", session.timeInSession);
         appBundle.putInt("pclick", session.previousClicks);
         appBundle.putInt("pimp", session.previousImpressions);
         Context resolved = ContextResolver.resolve(context);
         // getIdentifier returns 0 when the theme cannot be found. That path only logs a warning
         // and reports false for transparency.
         int themeId = resolved.getResources().getIdentifier("Theme.Translucent", "style", "android");
         boolean transparent = false;
         if (themeId == 0) {
            AdLog.warning("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
         } else {
            ComponentName activityName = new ComponentName(resolved.getPackageName(), "com.google.android.gms.ads.AdActivity");

            try {
               // Transparency is true only when the activity's declared theme id equals the
               // resolved translucent theme id. If the activity is not registered,
               // NameNotFoundException is logged and the value stays false.
               if (themeId == resolved.getPackageManager().getActivityInfo(activityName, 0).theme) {
                  transparent = true;
               } else {
                  AdLog.warning("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
               }
            } catch (PackageManager.NameNotFoundException e) {
               AdLog.error("Fail to fetch AdActivity theme");
               AdLog.warning("Please set theme of AdActivity to @android:style/Theme.Translucent to enable transparent background interstitial ad.");
            }
         }

         appBundle.putBoolean("support_transparent_background", transparent);
         int consentAction;
         // session.lock is already held here. Java monitors are re-entrant, so this nested block
         // does not block itself.
         synchronized (session.lock) {
            consentAction = session.consentFormAction;
         }

         appBundle.putInt("consent_form_action_identifier", consentAction);
      }

      signals.putBundle("app", appBundle);
      Bundle slots = new Bundle();
      Iterator trackers = store.slotTrackers.iterator();
      if (trackers.hasNext()) {
         SlotTracker tracker = (SlotTracker) trackers.next();
         throw null;
      } else {
         signals.putBundle("slots", slots);
         ArrayList list = new ArrayList();
         Iterator slotIterator = pending.iterator();

         while(slotIterator.hasNext()) {
            list.add(((SlotSignal)slotIterator.next()).toBundle());
         }

         signals.putParcelableArrayList("", list);
         // The drained slots become the sent set, ready for onAdEvent to re-queue them.
         this.replaceSentSlots(pending);
         return signals;
      }
   }
}
