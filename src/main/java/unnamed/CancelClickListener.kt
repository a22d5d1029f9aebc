/*
 * Neither constructor value is ever read, so the shared INSTANCE serves any dialog.
 */
package unnamed

import android.content.DialogInterface

/** The cancel button of a dialog: it only closes the dialog. */
class CancelClickListener(private val target: Any?, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = CancelClickListener(null, 0)
    }
}
