package unnamed

import android.content.Context
import android.os.Build
import java.util.concurrent.ConcurrentHashMap

/**
 * Device and request info shared with the video-source modules: the device info gathered in
 * BaseApplication.onCreate, the user agent, and the source addresses that onCreate takes from the
 * settings (getConfig/getString fall back to the caller's default for a key never put).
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

    private val config = ConcurrentHashMap<String, String>()

    fun putConfig(key: String, value: String?) {
        if (value == null) config.remove(key) else config[key] = value
    }

    @JvmStatic
    fun getConfig(key: String, defValue: String): String = config[key] ?: defValue

    @JvmStatic
    fun getString(key: String, defValue: String): String = getConfig(key, defValue)

    @JvmStatic
    fun deviceInfo(): DeviceInfo = deviceInfo!!

    @JvmStatic
    fun packageInfo(): DeviceInfo = deviceInfo!!

    class DeviceInfo(
        @JvmField val imei: String?,
        @JvmField val androidId: String?,
        @JvmField val sn: String?,
        @JvmField val mac: String?,
        @JvmField val ip: String?,
        @JvmField val context: Context,
        @JvmField val versionCode: Int,
    ) {
        val systemVersion: String = Build.VERSION.RELEASE ?: ""
        val model: String = Build.MODEL ?: ""

        override fun toString() =
            "DeviceInfo(imei=$imei, androidId=$androidId, sn=$sn, mac=$mac, ip=$ip, versionCode=$versionCode, model=$model)"
    }

    /** The user agent the platform's own HTTP stack sends. */
    class Browser {
        val userAgent: String
            get() = System.getProperty("http.agent") ?: ""
    }
}
