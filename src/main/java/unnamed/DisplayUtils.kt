/*
 * Converts dp to whole pixels: for example, 10 dp at density 2.75 gives 27.5 + 0.5, which
 * truncates to 28.
 */
package unnamed

import android.content.Context

object DisplayUtils {
    /** dp to whole pixels at the screen's density, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
