/*
 * Gathers device facts for events and requests. The unique id is computed once per process and
 * cached in uniqueId. It falls back from the Android id to a random id kept in private
 * preferences, so it survives restarts. basicDeviceInfo and collect build on it, while the other
 * getters read Build or the network interfaces directly.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface
import java.util.UUID

/**
 * The device's identifiers and basic facts, sent with events and requests.
 */
object DeviceIds {
    private var uniqueId: String? = null

    /**
     * The Android id; where the system has none, a random id made once and kept in the app's
     * preferences.
     */
    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String {
        // Fast path after the first successful call.
        uniqueId?.let { return it }
        // FrameworkData.context must be set before the first call.
        val context: Context = FrameworkData.context
        var id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (id.isNullOrEmpty()) {
            val prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE)
            id = prefs.getString("unique_id", null)
            if (id.isNullOrEmpty()) {
                // 32 hex characters: a random UUID with its four dashes removed.
                id = UUID.randomUUID().toString().replace("-", "")
                // apply writes in the background; meanwhile the cached field serves this process.
                prefs.edit().putString("unique_id", id).apply()
            }
        }
        uniqueId = id
        // id is non-null here: either the Android id or the value just stored.
        return id!!
    }

    /** Apps can no longer read the IMEI; it is reported empty. */
    @JvmStatic
    fun getImei(): String = ""

    /** The hardware address of wlan0, or "" when there is none. */
    @JvmStatic
    fun getMacAddress(): String = try {
        // A null interface list or hardware address yields "", and so does any exception. Each
        // byte prints as two uppercase hex digits joined by colons, so bytes 10 and 255 give
        // 0A:FF.
        NetworkInterface.getNetworkInterfaces()?.toList()
            ?.firstOrNull { it.name.equals("wlan0", true) }?.hardwareAddress
            ?.joinToString(":") { String.format("%02X", it) }.orEmpty()
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getModel(): String? = Build.MODEL

    /** The basic device fields sent with the app's start and device events. */
    @JvmStatic
    fun basicDeviceInfo(): Map<String, String> = mapOf(
        "deviceId" to getUniqueDeviceId(),
        "model" to (Build.MODEL ?: ""),
        "brand" to (Build.BRAND ?: ""),
        "manufacturer" to (Build.MANUFACTURER ?: ""),
        "osVersion" to (Build.VERSION.RELEASE ?: ""),
        "sdk" to Build.VERSION.SDK_INT.toString(),
    )

    @JvmStatic
    fun collect(): Map<String, String> = basicDeviceInfo()
}
