/*
 * Stores one boolean under a fixed key in the SharedPreferences that a PreferenceProvider
 * supplies, and keeps a cached copy. getValue reads storage only on its first call and returns the
 * cache after that. setValue writes through with apply and updates the cache.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public boolean loaded;
    public final PreferenceProvider store;
    public boolean value;

    public final void setValue(boolean value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        // Updating the cache after queuing the write means later getValue calls return this value
        // without reading storage again.
        this.value = value;
    }

    public final boolean getValue() {
        // The first call reads storage, falling back to defaultValue when the key is absent, and
        // sets loaded so later calls skip the read.
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    public BooleanPreference(PreferenceProvider store, String key, boolean defaultValue) {
        this.store = store;
        // The key is checked before it is stored, so an instance never holds a key that
        // Checks.checkNotEmpty rejects.
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
