/*
 * Mutable holder of icon, optional lottie, string and DoubleClickListener click.
 */
package unnamed

import app.popup.DoubleClickListener

data class TopButton(
    var icon: Int,
    var lottie: String? = null,
    var string: String,
    var click: DoubleClickListener
)
