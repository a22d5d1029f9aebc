/*
 * Derives a device id string: the DRM's device-unique id is hashed with SHA-256 and written as 64
 * lowercase hex characters. Any failure, including a DRM scheme the device doesn't support, gives
 * an empty string.
 */
package unnamed

import android.media.MediaDrm
import java.security.MessageDigest
import java.util.UUID

/**
 * The device's Widevine id, sent with the device info: the SHA-256 (hex) of the Widevine DRM's
 * device-unique id; empty where the device has no Widevine DRM. Also reached as DrmIdUtils.
 */
object WV {
    private val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    @JvmStatic
    fun wvDrmId(): String = try {
        val drm = MediaDrm(WIDEVINE_UUID)
        try {
            MessageDigest.getInstance("SHA-256").digest(drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID))
                .joinToString("") { "%02x".format(it) }
        } finally {
            // close runs in finally, so the DRM session is released even when reading or hashing
            // fails.
            drm.close()
        }
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getWvDrmID(): String = wvDrmId()
}

typealias DrmIdUtils = WV
