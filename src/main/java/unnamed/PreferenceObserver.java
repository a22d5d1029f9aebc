/*
 * Watches the SharedPreferences files named in a remote flag. When the enabled flag is on,
 * observePreferences parses the file names from a JSON flag, registers one change listener per
 * file not already registered, and adds a snapshot of the parsed map to callbacks. listeners and
 * callbacks are shared state, changed only while holding this object's lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PreferenceObserver {
    /**
     * Holds each listener strongly. SharedPreferences keeps only weak references to registered
     * listeners, so without this map they could be garbage collected.
     */
    public final HashMap listeners = new HashMap<>();
    public final ArrayList callbacks = new ArrayList<>();
    public final Context context;

    public PreferenceObserver(Context context2) {
        this.context = context2;
    }

    public final void observePreferences() {
        BooleanFlag enabledFlag = Flags.PREF_OBSERVER_ENABLED;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // When the flag is off, nothing is registered and no snapshot is added.
        if (!(Boolean) registry.values.get(enabledFlag)) {
            return;
        }
        AdUtil util = AdServices.INSTANCE.util;
        StringFlag keysFlag = Flags.PREF_OBSERVER_KEYS;
        Map keys = AdUtil.parseJsonMap((String) registry.values.get(keysFlag));
        for (String name : (Set<String>) ((HashMap) keys).keySet()) {
            synchronized (this) {
                // A name that is already registered is skipped, so repeated calls never attach a
                // second listener to the same file.
                if (this.listeners.containsKey(name)) {
                    continue;
                }
                SharedPreferences preferences = Objects.equals(name, "__default__")
                        ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(name, 0);
                PreferenceChangeListener listener = new PreferenceChangeListener(this, name);
                this.listeners.put(name, listener);
                preferences.registerOnSharedPreferenceChangeListener(listener);
            }
        }
        // One snapshot is added on every enabled call, even when every listener already existed.
        PreferenceSnapshot snapshot = new PreferenceSnapshot(keys);
        synchronized (this) {
            this.callbacks.add(snapshot);
        }
    }
}
