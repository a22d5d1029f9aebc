/*
 * One static call styles the given activity's window, and Java callers reach it without INSTANCE.
 */
package unnamed

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import anime.free.hd.R

/**
 * Styles the home screen's window: the status bar takes the colour of the top bar, with light
 * icons on it.
 */
object WindowStyler {
    @JvmStatic
    fun applyStyle(activity: Activity) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, R.color.bx)
        // Passing false asks for light status bar icons, to go with the bar colour set just above.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
    }
}
