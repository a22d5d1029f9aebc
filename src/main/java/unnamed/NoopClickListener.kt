/*
 * A single shared instance, exposed to Java as a static field through JvmField.
 */
package unnamed

import android.content.DialogInterface

/** A dialog button that does nothing beyond closing the dialog. */
object NoopClickListener {
    @JvmField
    val NOOP_LISTENER = DialogInterface.OnClickListener { _, _ -> }
}
