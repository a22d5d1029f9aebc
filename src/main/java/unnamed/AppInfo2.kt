/*
 * A singleton holding the device info, a user-agent source and an in-memory string map. getConfig
 * looks a key up in that map first, then in AppConfigHelper's base config, then falls back to the
 * caller's default. Every device-info accessor force-unwraps deviceInfo, so they all throw until
 * it is set.
 */
package unnamed

import android.content.Context
import android.os.Build
import java.util.concurrent.ConcurrentHashMap

/**
 * Device and request info shared with the video-source modules: the device info gathered in
 * BaseApplication.onCreate, the user agent, and the source addresses that onCreate takes from the
 * settings (getConfig/getString read a key never put from the same settings, then the caller's
 * default). Callers also reach it as AppInfo.
 */
object AppInfo2 {
    @JvmField
    var deviceInfo: DeviceInfo? = null

    @JvmField
    var listener: AppPushListener? = null

    @JvmField
    val instance: Browser = Browser()

    @JvmField
    val browser: Browser = instance

    /**
     * ConcurrentHashMap rejects null values, which is why putConfig turns a null into a removal.
     */
    private val values = ConcurrentHashMap<String, String>()

    fun putConfig(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    /**
     * Example: with no map entry for a key, a base-config value "x" wins; if the base config also
     * returns null, defValue comes back.
     */
    @JvmStatic
    fun getConfig(key: String, defValue: String): String =
        values[key] ?: AppConfigHelper.getBaseConfigString(key, defValue) ?: defValue

    @JvmStatic
    fun getString(key: String, defValue: String): String = getConfig(key, defValue)

    /**
     * Throws NullPointerException when called before deviceInfo is assigned; packageInfo and
     * config behave the same way.
     */
    @JvmStatic
    fun deviceInfo(): DeviceInfo = deviceInfo!!

    @JvmStatic
    fun packageInfo(): DeviceInfo = deviceInfo!!

    /** The application context. */
    @JvmStatic
    fun get(): Context = FrameworkData.context

    /** The device info (config.deviceId is the device id). */
    val config: DeviceInfo
        get() = deviceInfo!!

    /** The source addresses, read as settings (prefs.getString). */
    val prefs: AppInfo2
        get() = this

    class DeviceInfo(
        @JvmField val imei: String?,
        @JvmField val androidId: String?,
        @JvmField val sn: String?,
        @JvmField val mac: String?,
        @JvmField val ip: String?,
        @JvmField val context: Context,
        @JvmField val versionCode: Int,
    ) {
        /**
         * Derived on every read; a null androidId gives an empty id, never null.
         */
        val deviceId: String
            get() = androidId.orEmpty()

        /**
         * The Build values are read once, when the object is created; the elvis operator turns a
         * null into an empty string.
         */
        val systemVersion: String = Build.VERSION.RELEASE ?: ""
        val model: String = Build.MODEL ?: ""

        override fun toString() =
            "DeviceInfo(imei=$imei, androidId=$androidId, sn=$sn, mac=$mac, ip=$ip, versionCode=$versionCode, model=$model)"
    }

    /** The user agent the platform's own HTTP stack sends. */
    class Browser {
        /**
         * Read from the system property on every access; empty when the property is unset.
         */
        val userAgent: String
            get() = System.getProperty("http.agent") ?: ""
    }
}

typealias AppInfo = AppInfo2
