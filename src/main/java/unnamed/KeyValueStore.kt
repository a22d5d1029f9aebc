/*
 * Wraps one private SharedPreferences file with typed getters and setters. Writes go through
 * apply, so they reach memory at once and disk in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings, kept in one SharedPreferences file. getStringOriginalValue reads
 * the stored text as it is; getStringValue reads the same entry.
 */
object KeyValueStore {
    /** Looked up on each use (Android keeps one instance per file), so a new Application context gets its own file. */
    private val prefs: SharedPreferences
        get() = FrameworkData.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * Like every getter here, reading a key that was stored under another type throws
     * ClassCastException from SharedPreferences.
     */
    fun getStringValue(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun getStringOriginalValue(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun getStringValueNone(key: String): String? = prefs.getString(key, null)

    /** A null value removes the entry. */
    fun setStringValue(key: String, value: String?) {
        // Each setter opens its own editor, so several settings are not written as one batch.
        if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putString(key, value).apply()
    }

    fun getLongValue(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun setLongValue(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getIntValue(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun setIntValue(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getBooleanValue(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun setBooleanValue(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
