/*
 * unityConfig stays null until set; getChannel forwards to ChannelUtils, so both objects give the
 * same channel.
 */
package unnamed

import android.content.Context

/**
 * Keeps the Unity ad placements the Application sets; its channel lookup is ChannelUtils'.
 */
object ChannelHelper {
    @JvmField
    var unityConfig: UnityConfig? = null

    @JvmStatic
    fun getChannel(context: Context): String? = ChannelUtils.getChannel(context)
}
