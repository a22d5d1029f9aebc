/*
 * Forwards one incoming broadcast to the receivers held in a LocalReceiverRegistry whose
 * IntentFilter lists the intent's action. It holds the registry's lock for the whole dispatch. It
 * first collects the matching receivers, then calls each one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Its receivers map, keyed by receiver with its filter as value, is read under this object's
     * monitor.
     */
    public final LocalReceiverRegistry registry;

    @Override
    public final void onReceive(Context context, Intent intent) {
        LocalReceiverRegistry lock;
        LocalReceiverRegistry current = lock = this.registry;

        // Matching and dispatch both run under the registry's lock, so registry changes from other
        // threads wait until every receiver has run.
        synchronized (lock) {
            ArrayList matching = new ArrayList<>();

            Iterator iterator = ((Map) current.receivers).entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Only the action is compared; categories and data in the filter play no part.
                if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                    matching.add((BroadcastReceiver) entry.getKey());
                }
            }

            // Receivers are collected first and called afterwards, so a receiver that changes the
            // registry during its callback does not change the map while it is being iterated.
            int size = matching.size();

            for (int i = 0; i < size; ++i) {
                ((BroadcastReceiver) matching.get(i)).onReceive(context, intent);
            }
        }
    }

    public DispatchingReceiver(LocalReceiverRegistry registry) {
        super();
        this.registry = registry;
    }
}
