/*
 * Converts dp to pixels by the screen density, rounded to the nearest pixel: at density 2.75, 10
 * dp gives 27.5 + 0.5, truncated to 28 px.
 */
package unnamed

import android.content.Context

/** Density-independent sizes in pixels for the current screen. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
