/*
 * getChannel is another name for channelName, and both read the manifest afresh on every call.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's distribution channel, sent with events and requests: the manifest's "CHANNEL"
 * meta-data, or null when the build names none.
 */
object ChannelUtils {
    @JvmStatic
    fun channelName(context: Context): String? = try {
        // A numeric meta-data value is returned as its text. A missing bundle, a missing key or a
        // failed package lookup gives null.
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun getChannel(context: Context): String? = channelName(context)
}
