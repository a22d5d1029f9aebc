/*
 * Holds one shared listener instance that ignores both the dialog and the clicked button.
 */
package unnamed

import android.content.DialogInterface

/**
 * Shared dialog button listeners. NO_OP leaves the click to the dialog, which closes itself.
 * The home screen reaches it as CancelListeners.
 */
object Listeners {
    @JvmField
    val NO_OP: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ -> }
}
