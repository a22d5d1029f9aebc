/*
 * Reads the context's display metrics anew on each call; both sizes are in pixels, not dp.
 */
package unnamed

import android.content.Context

/**
 * The screen's size in pixels, for sizing popups.
 */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
