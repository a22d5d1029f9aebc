/*
 * One listener instance, exposed as a plain field for Java callers, serves every view it is set
 * on.
 */
package unnamed

import android.view.View

/**
 * Lets a screen draw under a transparent status bar: the decor view applies the window insets
 * without the top (status bar) inset.
 */
object WindowInsetsHelper {
    /**
     * The view first consumes the insets as usual; then left, right and bottom pass on while top
     * becomes 0.
     */
    @JvmField
    val listener = View.OnApplyWindowInsetsListener { view, insets ->
        @Suppress("DEPRECATION")
        view.onApplyWindowInsets(insets).replaceSystemWindowInsets(
            insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom
        )
    }
}
